// Part of the host stand-in: the fraction digits of a format.
package de.janitza.pasw.format.core.format.api.specs;

public interface IDecimalFormatSpec {

    int getMinimumFractionDigits();
}
