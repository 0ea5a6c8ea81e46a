// Part of the host stand-in: formats and scales numbers.
package de.janitza.pasw.format.core.format.api;

public interface IFloatFormat {

    String format(float value);

    double scaleValue(double value);
}
