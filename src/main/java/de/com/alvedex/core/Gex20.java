/*
 * Offers a script that exports the historical energy values of one device to a CSV file. The
 * setters store the devices, project, measures provider and value-name formatter that the host
 * hands over. createConfigurationItems builds the user's choices: one device, one matching
 * historical value, device info, time range and output file. execute reads those choices back by
 * class and gives each chosen value a device tag if it has none. It then hands the first prepared
 * value, the time range and the file settings to Gex20Report.
 */
package de.com.alvedex.core;

import de.com.alvedex.core.conf.DeviceInfoConfigurationItemImpl;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.configurationitems.ConfigurationItemOutputFile;
import de.janitza.pasw.configurationitems.ConfigurationItemTimerange;
import de.janitza.pasw.configurationitems.ConfigurationItemValueList;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.configurationitems.spi.devicelist.IDeviceListConfigSubItem;
import de.janitza.pasw.configurationitems.spi.devicelist.valuetypelist.EValuesMode;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTagFactory;
import de.janitza.pasw.format.core.format.api.factory.IFloatFormatFactory;
import de.janitza.pasw.scripting.gridvis.script.api.IDataProvider;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScriptConfiguration;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;
import de.janitza.pasw.scripting.gridvis.script.requestor.IDevicesRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IHistoricalMeasuresRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IProjectRequestor;
import de.janitza.pasw.scripting.gridvis.script.requestor.IValueNameFormatterFactoryRequestor;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.fluent.builder.TagBuilder;
import de.janitza.pasw.value.core.fluent.builder.ValueBuilder;
import de.janitza.pasw.value.core.fluent.relation.RelationService;
import de.janitza.pasw.value.core.format.IValueFormatContextProvider;
import de.janitza.pasw.value.core.format.valuename.IValueNameFormatterFactory;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.netbeans.api.project.Project;
import org.openide.util.Lookup;
import org.openide.util.lookup.ServiceProvider;

/**
 * Registers this class in the global Lookup as an IGridVisScript, so it is found there rather than
 * created directly.
 */
@ServiceProvider( service = IGridVisScript.class )
public class Gex20 implements IGridVisScript, IProjectRequestor, IValueNameFormatterFactoryRequestor, IDevicesRequestor, IHistoricalMeasuresRequestor {

  /**
   * The next four fields stay null until their setters run. createConfigurationItems and execute
   * read them without checks.
   */
  private List<DeviceInformation> m_Devices;
  private IHistoricalMeasuresProvider m_HistoricalMeasuresProvider;
  private Project m_Project;
  private IValueNameFormatterFactory m_ValueNameFormatFac;

   public Gex20() {
   }

  @Override
  public List<IConfigurationItem> createConfigurationItems(IDataProvider provider) {
    // Hands this object to the provider before m_Devices is read on the next line, so the device
    // list must be in place by then.
    provider.provide( this );

    // Deleted devices are dropped, and the list allows one device to be selected.
    final ConfigurationSingleItemDeviceList cfgDeviceList = new ConfigurationSingleItemDeviceList(m_Devices.stream().filter(d -> !d.isDeleted()).collect(Collectors.toList()));
    // The value list follows the device selection and offers only values tagged with the category
    // "consumption", "power", or a device-defined category.
    final ConfigurationSingleItemValueList cfgHistValues = new ConfigurationSingleItemValueList(cfgDeviceList, RelationService.hasTags(TagBuilder.category("consumption")).or(RelationService.hasTags(TagBuilder.category("power"))).or(RelationService.hasTags(TagBuilder.categoryDeviceDefined())));
    cfgHistValues.setValuesMode(EValuesMode.HIST_ENERGY);
    // Device info is tied to the device list. Its device name and company name later head the CSV.
    final DeviceInfoConfigurationItemImpl cfgDeviceInfo = new DeviceInfoConfigurationItemImpl( cfgDeviceList );
    final ConfigurationItemTimerange cfgTimerange = new ConfigurationItemTimerange();
    final ConfigurationItemOutputFile cfgOutputFile = new ConfigurationItemOutputFile( Arrays.asList( new FileExtensionDescriptionCSV() ), false, true);

    // Items are returned in this order: device, value, device info, time range, output file.
    return Arrays.asList( cfgDeviceList, cfgHistValues, cfgDeviceInfo, cfgTimerange, cfgOutputFile );
  }

  @Override
  public void execute(IGridVisScriptConfiguration conf) throws Exception {
    // Each item is fetched by its class or interface, so the cast types here must match what
    // createConfigurationItems built.
    final IDeviceListConfigSubItem cfgDevices = (IDeviceListConfigSubItem) conf.getConfigurationItem(IDeviceListConfigSubItem.class);
    final ConfigurationItemValueList cfgHist = (ConfigurationItemValueList) conf.getConfigurationItem(ConfigurationItemValueList.class);
    final DeviceInfoConfigurationItemImpl cfgDeviceInfo = ( DeviceInfoConfigurationItemImpl ) conf.getConfigurationItem( DeviceInfoConfigurationItemImpl.class );

    final ConfigurationItemTimerange cfgTimerange = (ConfigurationItemTimerange) conf.getConfigurationItem(ConfigurationItemTimerange.class); //timerange
    // Start and end are multiplied by 1,000,000 in the report before querying. For example, 1,500
    // becomes 1,500,000,000.
    long trStart = cfgTimerange.getActualStartTime();
    long trEnd = cfgTimerange.getActualEndTime();

    final ConfigurationItemOutputFile cfgOutput = (ConfigurationItemOutputFile) conf.getConfigurationItem(ConfigurationItemOutputFile.class);
    String filename = cfgOutput.getComputedFilename();
    // A FileAction of Modify makes openFile append to an existing file. Any other action
    // overwrites it.
    FileAction fileaction = cfgOutput.getFileAction().getValue();

    final IDeviceTagFactory devTagFac = Lookup.getDefault().lookup( IDeviceTagFactory.class );
    List<IValue> values = cfgHist.getSelectedValues();
    List<IValue> valuesPrepared = new ArrayList<>();
    // A value that already carries a device tag is kept as it is. A value without one is copied
    // once per selected device, each copy tagged with that device. With the single-selection list
    // this normally gives one copy.
    values.forEach((value) -> {
      Optional<IDeviceTag> optDev = value.lookup(IDeviceTag.class);
      if (optDev.isPresent()) {
        // old behaviour
        valuesPrepared.add(value);
      } else {
        // new behaviour
        // - set tag device
        // - add to prepared list
        cfgDevices.getSelectedElementsList().getValue().stream().map( (cfgDevice) -> devTagFac.getInstance( cfgDevice.getDeviceInformation().getDevice() ) ).map( (devTag) -> ValueBuilder.of( value ).tagged( devTag ).build() ).forEachOrdered((valueForDevice) -> {
          // forEachOrdered keeps the copies in the order of the selected devices, so get(0) below
          // picks the copy for the first device.
          valuesPrepared.add( valueForDevice );
        });
      }
    });

    // The format context provider comes from the project's lookup, while the float format factory
    // comes from the global Lookup.
    final IValueFormatContextProvider valueFormatCtxPro = m_Project.getLookup().lookup( IValueFormatContextProvider.class );
    final IFloatFormatFactory floatFormatFac = Lookup.getDefault().lookup( IFloatFormatFactory.class );

    Gex20Report report = new Gex20Report( m_HistoricalMeasuresProvider, m_ValueNameFormatFac, valueFormatCtxPro, floatFormatFac, trStart, trEnd, filename, fileaction );

    // Only the first prepared value is exported. An empty selection makes get(0) throw
    // IndexOutOfBoundsException before any file is opened.
    report.execute( cfgDeviceInfo.getDeviceName().getValue(), valuesPrepared.get( 0 ), cfgDeviceInfo.getCompanyName().getValue()  );
  }

  @Override
  public String getDisplayName() {
    return Bundle.epve_csv_Title();
  }

  @Override
  public String getUniqueName() {
    // This fixed identifier stays the same regardless of locale, unlike the display name and
    // description.
    return "epve-v2-csv"; // NOI18N
  }

  @Override
  public String getDescription() {
    return Bundle.epve_csv_Desc();
  }

  @Override
  public IDataExportProperties getReWiProperties() {
    return new ReWiProperties( this );
  }

  /**
   * Receiver-Methode für setter-Injection der Menge aller Geräte.
   *
   * @param devices Liste aller Geräte
   */
  @Override
  public void setDevices( List<DeviceInformation> devices ) {
    // The stored list is filtered for deleted devices only when createConfigurationItems runs.
    m_Devices = devices;
  }

  @Override
  public void setProject(Project project) {
    m_Project = project;
  }

  @Override
  public void setHistoricalMeasuresProvider(IHistoricalMeasuresProvider ihmp) {
    m_HistoricalMeasuresProvider = ihmp;
  }

  @Override
  public void setIValueNameFormatterFactory(IValueNameFormatterFactory valNameFormatterFactory) {
    m_ValueNameFormatFac = valNameFormatterFactory;
  }
}
