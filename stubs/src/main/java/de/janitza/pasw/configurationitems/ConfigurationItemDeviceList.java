// Part of the host stand-in: offers the given devices, selected by name.
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.database.DeviceInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class ConfigurationItemDeviceList extends AbstractConfigurationItem implements IDeviceListConfigSubItem {

    private final List<DeviceInformation> m_Devices;
    private final Element<List<Entry>> m_Selected = new Element<>("Devices"); // NOI18N

    public ConfigurationItemDeviceList(List<DeviceInformation> devices) {
        m_Devices = devices;
        m_Selected.setValue(new ArrayList<>());
    }

    public List<DeviceInformation> getDevices() {
        return m_Devices;
    }

    @Override
    public int getSelectionMode() {
        return 1;
    }

    @Override
    public Element<List<Entry>> getSelectedElementsList() {
        return m_Selected;
    }

    @Override
    public String getName() {
        return m_Selected.getName();
    }

    @Override
    public void load(IConfigLoader loader) {
        List<String> names = Arrays.asList(loader.getValue(getName(), "").split(",")); // NOI18N
        m_Selected.setValue(m_Devices.stream().filter(d -> names.contains(d.getName()))
                .map(d -> (Entry) () -> d).collect(Collectors.toList()));
    }

    @Override
    public void save(IConfigSaver saver) {
        saver.putValue(getName(), m_Selected.getValue().stream()
                .map(e -> e.getDeviceInformation().getName()).collect(Collectors.joining(","))); // NOI18N
    }

    @Override
    public boolean validate() {
        return isValidSelection(m_Selected.getValue(), getSelectionMode());
    }
}
