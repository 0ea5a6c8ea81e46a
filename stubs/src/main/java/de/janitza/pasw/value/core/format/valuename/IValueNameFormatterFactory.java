// Part of the host stand-in: makes value name and type formatters.
package de.janitza.pasw.value.core.format.valuename;

public interface IValueNameFormatterFactory {

    IValueNameFormatter forValue(Style style);

    IValueNameFormatter forType(Style style);
}
