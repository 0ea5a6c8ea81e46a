// Part of the host stand-in: the specs that shape a format.
package de.janitza.pasw.format.core.format.api;

import java.util.Optional;

public interface IFormatContext {

    <T> Optional<T> lookup(Class<T> type);
}
