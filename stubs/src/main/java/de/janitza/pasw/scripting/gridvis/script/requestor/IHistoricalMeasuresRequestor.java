// Part of the host stand-in: a script that wants the measures provider.
package de.janitza.pasw.scripting.gridvis.script.requestor;

import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;

public interface IHistoricalMeasuresRequestor {

    void setHistoricalMeasuresProvider(IHistoricalMeasuresProvider provider);
}
