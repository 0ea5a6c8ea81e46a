// Part of the host stand-in: measure points.
package de.janitza.pasw.value.core.measure.api;

public interface IMeasureList extends Iterable<IMeasurePoint> {
}
