// Part of the host stand-in: a measured value of a device.
package de.janitza.pasw.value.core.api;

import de.janitza.pasw.value.core.api.tag.ITag;

import java.util.List;
import java.util.Optional;

public interface IValue {

    String getName();

    String getType();

    String getUnit();

    List<ITag> getTags();

    default <T extends ITag> Optional<T> lookup(Class<T> type) {
        return getTags().stream().filter(type::isInstance).map(type::cast).findFirst();
    }
}
