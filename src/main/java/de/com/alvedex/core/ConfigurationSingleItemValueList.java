package de.com.alvedex.core;

import de.janitza.pasw.configurationitems.ConfigurationItemValueList;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.value.core.api.tag.ITag;

import java.util.function.Predicate;

/**
 * This class limits the value selection in a ConfigurationItemValueList to one
 * item.
 */
public class ConfigurationSingleItemValueList extends ConfigurationItemValueList {

    /**
     * Constructor with devices parameter. The Values which will be offered for
     * selection are determined by the selected devices.
     *
     * @param ciDevs The configuration item with the device selections of the user
     */
    public ConfigurationSingleItemValueList(IDeviceListConfigSubItem ciDevs) {
	// The values offered follow the selection of the given device item.
	super(ciDevs);
    }

    /**
     * Constructor with devices parameter and a filter. The Values which will be
     * offered for selection are determined by the selected devices and the filter
     * predicate.
     *
     * @param ciDevs The configuration item with the device selections of the user
     * @param filter Predicate based on value tags, values with tags non matching
     * with the predicate will not be offered for selection
     */
    public ConfigurationSingleItemValueList(IDeviceListConfigSubItem ciDevs, Predicate<ITag> filter) {
	// Only values whose tags match the filter are offered. Gex20 passes consumption, power and
	// device-defined categories.
	super(ciDevs, filter);
    }

    /**
     * Returns the selection mode which defines how many entries can be selected
     * from the list of available values. In this case the maximum number of
     * values which can be selected is one.
     *
     * @return 0, the single selection mode
     */
    @Override
    public int getSelectionMode() {
	// Gex20.execute exports only the first prepared value, so further selections would not appear
	// in the file.
	return 0;
    }
}
