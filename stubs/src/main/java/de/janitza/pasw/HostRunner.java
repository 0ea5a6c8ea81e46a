// Part of the host stand-in: the runner that does the host's part and starts the export script.
package de.janitza.pasw;

import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.configurationitems.ConfigurationItemDeviceList;
import de.janitza.pasw.configurationitems.ConfigurationItemOutputFile;
import de.janitza.pasw.configurationitems.ConfigurationItemTimerange;
import de.janitza.pasw.configurationitems.ConfigurationItemValueList;
import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.format.core.format.api.FormatContext;
import de.janitza.pasw.format.core.format.api.specs.SiPrefix;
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
import de.janitza.pasw.value.core.format.IValueFormatContextProvider;
import de.janitza.pasw.value.core.format.valuename.IValueNameFormatter;
import de.janitza.pasw.value.core.format.valuename.IValueNameFormatterFactory;
import de.janitza.pasw.value.core.format.valuename.Style;

import java.awt.Image;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.netbeans.api.project.Project;
import org.openide.filesystems.FileObject;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

public final class HostRunner {

    private static final String SCRIPT = "epve-v2-csv"; // NOI18N

    private HostRunner() {
    }

    public static void main(String[] args) throws IOException {
        System.exit(run(args[0], args[1]));
    }

    public static int run(String measurementsFile, String configurationFile) throws IOException {
        List<DeviceInformation> devices = readDevices(measurementsFile);
        Properties saved = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(configurationFile))) {
            saved.load(reader);
        }
        IGridVisScript script = Lookup.getDefault().lookupAll(IGridVisScript.class).stream()
                .filter(s -> SCRIPT.equals(s.getUniqueName())).findFirst().get();
        System.out.println("Script " + script.getUniqueName() + ": " + script.getDisplayName());
        System.out.println("  " + script.getDescription());
        IDataExportProperties properties = script.getReWiProperties();
        Image preview = properties.getPreview();
        System.out.println("Data export: group " + properties.getGroup() + ", rating " + properties.getRating()
                + ", devices " + properties.getDeviceSelectMode() + ", formats " + properties.getSupportedFormats().stream()
                .map(FileExtensionDescription::getDescription).collect(Collectors.joining(", "))
                + ", preview " + (preview == null ? "none" : preview.getWidth(null) + "x" + preview.getHeight(null)));

        IValueFormatContextProvider contexts = v -> new FormatContext(v.getUnit(), EnumSet.allOf(SiPrefix.class));
        Project project = new Project() {
            @Override
            public FileObject getProjectDirectory() {
                // This stub returns null, unlike a NetBeans project, whose project directory is
                // the folder it lives in.
                return null;
            }

            @Override
            public Lookup getLookup() {
                return Lookups.singleton(contexts);
            }
        };
        IValueNameFormatterFactory names = new IValueNameFormatterFactory() {
            @Override
            public IValueNameFormatter forValue(Style style) {
                return IValue::getName;
            }

            @Override
            public IValueNameFormatter forType(Style style) {
                return IValue::getType;
            }
        };
        List<IConfigurationItem> items = script.createConfigurationItems(requestor -> {
            if (requestor instanceof IDevicesRequestor) {
                ((IDevicesRequestor) requestor).setDevices(devices);
            }
            if (requestor instanceof IProjectRequestor) {
                ((IProjectRequestor) requestor).setProject(project);
            }
            if (requestor instanceof IHistoricalMeasuresRequestor) {
                ((IHistoricalMeasuresRequestor) requestor).setHistoricalMeasuresProvider((value, startNs, endNs) ->
                        value.lookup(IDeviceTag.class).get().getDevice().getPoints(value.getName(), startNs, endNs)::iterator);
            }
            if (requestor instanceof IValueNameFormatterFactoryRequestor) {
                ((IValueNameFormatterFactoryRequestor) requestor).setIValueNameFormatterFactory(names);
            }
        });

        for (IConfigurationItem item : items) {
            item.load(saved::getProperty);
            System.out.println("Item " + item.getDisplayName() + offers(item) + ", selected " + saved(item));
        }
        for (IConfigurationItem item : items) {
            if (!item.validate()) {
                System.out.println("Item " + item.getDisplayName() + " refuses its configuration");
                return 1;
            }
        }
        IGridVisScriptConfiguration configuration = type -> items.stream().filter(type::isInstance).findFirst().orElse(null);
        try {
            script.execute(configuration);
        } catch (Exception ex) {
            System.out.println("Export failed: " + ex.getMessage());
            return 1;
        }
        System.out.println("Written: " + ((ConfigurationItemOutputFile) configuration.getConfigurationItem(ConfigurationItemOutputFile.class)).getComputedFilename());
        System.out.println("Saved: " + items.stream().map(HostRunner::saved).collect(Collectors.joining(" ")));
        return 0;
    }

    private static List<DeviceInformation> readDevices(String measurementsFile) throws IOException {
        Map<String, DeviceInformation> devices = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get(measurementsFile))) {
            String[] f = line.split(";", -1);
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            } else if ("device".equals(f[0])) {
                devices.put(f[1], new DeviceInformation(Integer.parseInt(f[1]), f[2], f[3], Boolean.parseBoolean(f[4])));
            } else if ("value".equals(f[0])) {
                devices.get(f[1]).getDevice().getValues().add(new ValueBuilder(f[2], f[3], f[4]).tagged(TagBuilder.category(f[5])).build());
            } else if ("point".equals(f[0])) {
                devices.get(f[1]).getDevice().addPoint(f[2], ConfigurationItemTimerange.toMillis(f[3]) * 1000000L, Double.parseDouble(f[4]));
            } else {
                throw new IOException("Unknown line: " + line);
            }
        }
        return new ArrayList<>(devices.values());
    }

    private static String offers(IConfigurationItem item) {
        if (item instanceof ConfigurationItemDeviceList) {
            return " offers " + ((ConfigurationItemDeviceList) item).getDevices().stream().map(DeviceInformation::getName).collect(Collectors.toList());
        }
        if (item instanceof ConfigurationItemValueList) {
            return " offers " + ((ConfigurationItemValueList) item).getOfferedValues().stream().map(IValue::getName).collect(Collectors.toList());
        }
        return "";
    }

    private static String saved(IConfigurationItem item) {
        Properties saved = new Properties();
        item.save(saved::setProperty);
        return saved.toString();
    }
}
