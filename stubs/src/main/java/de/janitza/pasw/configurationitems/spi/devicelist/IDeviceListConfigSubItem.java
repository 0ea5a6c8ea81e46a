// Part of the host stand-in: an item that selects devices.
package de.janitza.pasw.configurationitems.spi.devicelist;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.database.DeviceInformation;

import java.util.List;

public interface IDeviceListConfigSubItem extends IConfigurationItem {

    int getSelectionMode();

    Element<List<Entry>> getSelectedElementsList();

    interface Entry {

        DeviceInformation getDeviceInformation();
    }
}
