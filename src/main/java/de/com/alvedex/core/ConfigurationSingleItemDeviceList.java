package de.com.alvedex.core;

import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.database.DeviceInformation;

import java.util.List;

/**
 * This class limits the device selection in a ConfigurationItemDeviceList to one
 * item. Based on the selected device the list of selectable values will be
 * limited for dependent configuration items e.g. ConfigurationSingleItemValueList.
 */
public class ConfigurationSingleItemDeviceList extends ConfigurationItemDeviceList {

    /**
     * Constructor with device list parameter. This list is presented to the user
     * for selection of the device.
     *
     * @param devices The list of available devices
     */
    public ConfigurationSingleItemDeviceList(List<DeviceInformation> devices) {
	// The list is offered as given; Gex20 passes only devices that are not marked as deleted.
	super(devices);
    }

    /**
     * Returns the selection mode which defines how many entries can be selected
     * from the list of available devices. In this case the maximum number of
     * devices which can be selected is one.
     *
     * @return 0, the single selection mode
     */
    @Override
    public int getSelectionMode() {
	return 0;
    }

}
