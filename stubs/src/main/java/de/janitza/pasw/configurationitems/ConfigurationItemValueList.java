// Part of the host stand-in: offers the values of the selected devices that pass a tag filter, selected by name.
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.configurationitems.spi.devicelist.valuetypelist.EValuesMode;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.tag.ITag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ConfigurationItemValueList extends AbstractConfigurationItem {

    private final IDeviceListConfigSubItem m_Devices;
    private final Predicate<ITag> m_Filter;
    private EValuesMode m_ValuesMode;
    private List<IValue> m_Selected = new ArrayList<>();

    public ConfigurationItemValueList(IDeviceListConfigSubItem devices) {
        this(devices, null);
    }

    public ConfigurationItemValueList(IDeviceListConfigSubItem devices, Predicate<ITag> filter) {
        m_Devices = devices;
        m_Filter = filter;
    }

    public int getSelectionMode() {
        return 1;
    }

    public void setValuesMode(EValuesMode valuesMode) {
        m_ValuesMode = valuesMode;
    }

    public List<IValue> getOfferedValues() {
        return m_Devices.getSelectedElementsList().getValue().stream()
                .flatMap(e -> e.getDeviceInformation().getDevice().getValues().stream())
                .filter(v -> m_Filter == null || v.getTags().stream().anyMatch(m_Filter))
                .collect(Collectors.toList());
    }

    public List<IValue> getSelectedValues() {
        return m_Selected;
    }

    @Override
    public String getName() {
        return "Values"; // NOI18N
    }

    @Override
    public void load(IConfigLoader loader) {
        List<String> names = Arrays.asList(loader.getValue(getName(), "").split(",")); // NOI18N
        m_Selected = getOfferedValues().stream().filter(v -> names.contains(v.getName())).collect(Collectors.toList());
    }

    @Override
    public void save(IConfigSaver saver) {
        saver.putValue(getName(), m_Selected.stream().map(IValue::getName).collect(Collectors.joining(","))); // NOI18N
    }

    @Override
    public boolean validate() {
        return isValidSelection(m_Selected, getSelectionMode());
    }
}
