// Part of the host stand-in: the configured items of a script run.
package de.janitza.pasw.scripting.gridvis.script.api;

import de.janitza.pasw.configuration.spi.IConfigurationItem;

public interface IGridVisScriptConfiguration {

    IConfigurationItem getConfigurationItem(Class<?> type);
}
