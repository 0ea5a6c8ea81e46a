/*
 * Holds a device name and a company name as two string configuration elements, each with an
 * empty-string default. load reads both from the configuration loader under their key constants
 * and passes each default as the fallback value. save writes the current values back under the
 * same keys. Validation always passes, and no summary is offered.
 */
package de.com.alvedex.core.conf;

import de.com.alvedex.core.api.IDeviceInfoConfigurationItem;
import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;
import de.janitza.pasw.configurationitems.AbstractConfigurationItem;
import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.sharedplugins.access.SharedPluginLookup;

import org.openide.util.Lookup;

public class DeviceInfoConfigurationItemImpl
        extends
            AbstractConfigurationItem
        implements
            IDeviceInfoConfigurationItem,
            IProvidesComponentFactory
{

    private final Element<String> m_DeviceName = new Element<>(DEVICE_NAME);
    private final Element<String> m_CompanyName;

    public DeviceInfoConfigurationItemImpl(ConfigurationItemDeviceList cfgDeviceList)
    {
        super();
        m_DeviceName.setDefaultValue("");
        m_CompanyName = new Element<>(COMPANY_NAME);
        m_CompanyName.setDefaultValue("");

        // This is called last, after both elements have their default values.
        initWithDefaults();
    }

    @Override
    public String getDisplayName()
    {
        return Bundle.Gex20_DeviceInfo_DisplayName();
    }

    @Override
    public Element<String> getDeviceName()
    {
        return m_DeviceName;
    }

    @Override
    public Element<String> getCompanyName()
    {
        return m_CompanyName;
    }
    
    @Override
    public void load(IConfigLoader icl)
    {
        // String.valueOf turns the default into fallback text, so with the empty default the
        // fallback passed to the loader is "".
        m_DeviceName.setValue(icl.getValue(DEVICE_NAME, String.valueOf(m_DeviceName.getDefaultValue())));
        m_CompanyName.setValue(icl.getValue(COMPANY_NAME, String.valueOf(m_CompanyName.getDefaultValue())));
    }

    @Override
    public void save(IConfigSaver ics)
    {
        // The keys match the ones load reads, so a save followed by a load restores both names.
        ics.putValue(DEVICE_NAME, m_DeviceName.getValue());
        ics.putValue(COMPANY_NAME, m_CompanyName.getValue());
    }

    @Override
    public String getName()
    {
        // A fixed internal name, separate from the localized display name.
        return "DeviceInfo";
    }

    @Override
    public Lookup getComponentFactoryLookup()
    {
        // Component factories are looked up in the shared plugin context for this class.
        return SharedPluginLookup.getContext(getClass());
    }

    @Override
    public boolean validate()
    {
        // Both checks return true because neither name is checked for content.
        return true;
    }

    @Override
    public boolean isValid()
    {
        return true;
    }

    @Override
    public boolean hasSummary()
    {
        return false;
    }

    @Override
    protected void buildSummary()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
