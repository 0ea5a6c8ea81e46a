// Part of the host stand-in: the base of the configuration items.
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.spi.IConfigurationItem;

import java.util.List;

public abstract class AbstractConfigurationItem implements IConfigurationItem {

    protected void initWithDefaults() {
        load((key, defaultValue) -> defaultValue);
    }

    protected void buildSummary() {
    }

    @Override
    public String getDisplayName() {
        return getName();
    }

    @Override
    public boolean isValid() {
        return validate();
    }

    @Override
    public boolean hasSummary() {
        return false;
    }

    protected static boolean isValidSelection(List<?> selection, int selectionMode) {
        return !selection.isEmpty() && (selectionMode != 0 || selection.size() == 1);
    }
}
