// Part of the host stand-in: one measured interval.
package de.janitza.pasw.value.core.measure.api;

public interface IMeasurePoint {

    long getStartDate();

    double getAvg();
}
