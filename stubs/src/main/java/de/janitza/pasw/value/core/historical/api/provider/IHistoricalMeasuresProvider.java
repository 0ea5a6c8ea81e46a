// Part of the host stand-in: gives the measure points of a value in a time range.
package de.janitza.pasw.value.core.historical.api.provider;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.measure.api.IMeasureList;

public interface IHistoricalMeasuresProvider {

    IMeasureList getValues(IValue value, long startNs, long endNs);
}
