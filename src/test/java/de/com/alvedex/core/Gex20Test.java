/*
 * Runs the epve-v2-csv export script end to end through the host runner, checking what it prints,
 * its exit code and the CSV file it writes. setUp pins locale and time zone and fills a
 * configuration with one device, one value, a two-hour range and an output file to overwrite. run
 * writes a fixture and that configuration to temporary files, captures standard output and returns
 * the runner's code. tearDown restores the defaults and clears the two feature toggles, which are
 * system properties and would otherwise leak into later tests.
 */
package de.com.alvedex.core;

import de.com.alvedex.core.conf.DeviceInfoConfigurationItemImpl;
import de.janitza.pasw.HostRunner;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;
import de.janitza.pasw.format.core.format.api.FormatContext;
import de.janitza.pasw.format.core.format.api.factory.IFloatFormatFactory;
import de.janitza.pasw.format.core.format.api.specs.SiPrefix;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DataExportCategory;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DataExportRating;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DeviceSelectMode;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;
import de.janitza.pasw.value.core.fluent.builder.ValueBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openide.util.Lookup;

import static org.junit.Assert.*;

public class Gex20Test {

    /**
     * System property names of the two scaling feature toggles; setting either to true changes the
     * unit or rounding of the exported values.
     */
    private static final String FIXED = "pasw-feature-energy-csv-export-fixed-scaling";
    private static final String UNROUNDED = "pasw-feature-energy-csv-export-unrounded-scaling";
    /**
     * Expected data rows under the default scaling. The readings 12500 Wh and 13499 Wh both show
     * as 13, meaning 12.5 and 13.499 kWh rounded to whole numbers. The points at 23:00 the day
     * before and at the 02:00 end are not exported.
     */
    private static final String ROWS = "01.02.2026 00:00;13;\r\n01.02.2026 01:00;13;\r\n";

    /**
     * A new folder for each test, holding the output, fixture and configuration files.
     */
    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    /**
     * Captured when JUnit creates the instance, before setUp changes them, so tearDown can put
     * them back.
     */
    private final Locale m_Locale = Locale.getDefault();
    private final TimeZone m_TimeZone = TimeZone.getDefault();
    private final Properties m_Config = new Properties();
    /**
     * Text printed by the last run, filled in even when the runner throws.
     */
    private String m_Printed;
    private File m_Output;

    @Before
    public void setUp() throws IOException {
        Locale.setDefault(Locale.US);
        // The fixed zone matters because local Start, End and point times are turned into instants
        // with the default zone, and the expected rows show those same local times.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        m_Output = new File(m_Folder.getRoot(), "out.csv");
        m_Config.setProperty("Devices", "Main");
        m_Config.setProperty("Values", "E");
        m_Config.setProperty("Start", "2026-02-01T00:00");
        m_Config.setProperty("End", "2026-02-01T02:00");
        // The path has no extension, yet the file checked is out.csv, so the runner's computed
        // filename adds .csv.
        m_Config.setProperty("OutputFile", new File(m_Folder.getRoot(), "out").getPath());
        m_Config.setProperty("FileAction", "Overwrite");
        // With an empty device name, the header is expected to show the device's own name, Main.
        // modifyAppendsAndOverwriteReplaces sets Hall here instead.
        m_Config.setProperty("DeviceInfoDeviceName", "");
        m_Config.setProperty("DeviceInfoCompanyName", "ACME");
    }

    @After
    public void tearDown() {
        Locale.setDefault(m_Locale);
        TimeZone.setDefault(m_TimeZone);
        System.clearProperty(FIXED);
        System.clearProperty(UNROUNDED);
    }

    /**
     * Device lines give id, name, description and a flag. Value lines give device id, name,
     * description, unit and category. Point lines give device id, value name, local time and
     * reading. Every call writes fresh files from the current m_Config, so a test can change
     * properties between runs.
     */
    private int run() throws IOException {
        File measurements = m_Folder.newFile();
        Files.write(measurements.toPath(), Arrays.asList(
                "device;1;Main;Main desc;false", "device;2;Gone;;true", "device;3;Spare;;false",
                "value;1;E;Energy;Wh;consumption", "value;1;P;Power;W;power", "value;1;D;Custom;Wh;devicedefined",
                "value;1;U;Voltage;V;voltage", "value;2;G;Energy;Wh;consumption",
                "point;1;E;2026-01-31T23:00;1", "point;1;E;2026-02-01T00:00;12500",
                "point;1;E;2026-02-01T01:00;13499", "point;1;E;2026-02-01T02:00;999"));
        File config = m_Folder.newFile();
        try (OutputStream stream = Files.newOutputStream(config.toPath())) {
            m_Config.store(stream, null);
        }
        // System.out is swapped for a UTF-8 buffer and restored in finally, so m_Printed is set
        // even when the runner throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            return HostRunner.run(measurements.getPath(), config.getPath());
        } finally {
            System.setOut(out);
            m_Printed = printed.toString("UTF-8");
        }
    }

    /**
     * Scans this process's descriptors under /proc/self/fd, which exists on Linux, for a link
     * whose target ends with target. It proves that a file handle was released.
     */
    private static boolean isOpen(String target) throws IOException {
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    if (Files.readSymbolicLink(fd).toString().endsWith(target)) {
                        return true;
                    }
                } catch (IOException ex) {
                    // a descriptor closed while the folder is listed
                }
            }
        }
        return false;
    }

    private String written() throws IOException {
        return new String(Files.readAllBytes(m_Output.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * The script must be registered in the default lookup under epve-v2-csv and be a Gex20.
     */
    @Test
    public void scriptIsFoundByItsUniqueName() {
        IGridVisScript script = Lookup.getDefault().lookupAll(IGridVisScript.class).stream()
                .filter(s -> "epve-v2-csv".equals(s.getUniqueName())).findFirst().get();
        assertTrue(script instanceof Gex20);
        assertEquals("Energy and power values (CSV)", script.getDisplayName());
        assertEquals("Exports the historical energy or power values of one device as a CSV file.", script.getDescription());
    }

    @Test
    public void itemsOfferOneLiveDeviceAndOneFilteredValue() throws IOException {
        assertEquals(0, run());
        // Each item prints one line after a newline, so splitting on "\nItem " gives one piece
        // more than there are items: five items.
        assertEquals(5, m_Printed.split("\nItem ").length - 1);
        // Gone, the only device whose flag is true, must not be offered. Of Main's values only the
        // voltage U is filtered out.
        assertTrue(m_Printed.contains("Item Devices offers [Main, Spare]"));
        assertTrue(m_Printed.contains("Item Values offers [E, P, D]"));
        // A second device or a second value must fail validation. Each round resets m_Config
        // through setUp, sets the double selection, expects exit code 1 and the refusal line.
        for (String[] refused : new String[][] {{"Devices", "Main,Spare"}, {"Values", "E,P"}}) {
            setUp();
            m_Config.setProperty(refused[0], refused[1]);
            assertEquals(refused[1], 1, run());
            assertTrue(m_Printed, m_Printed.contains("Item " + refused[0] + " refuses its configuration"));
        }
    }

    @Test
    public void exportWritesScaledRoundedRowsInRange() throws IOException {
        assertEquals(0, run());
        // The header is Customer with the company name, then the device name, then the column
        // titles with kWh, all CRLF-terminated.
        assertEquals("Customer;ACME\r\nMain\r\nDate/Time;Value [kWh]\r\n" + ROWS, written());
        // A failing measure query still closes the file, which keeps the header written so far.
        Gex20Report report = new Gex20Report((value, startNs, endNs) -> {
            throw new IllegalStateException("query failed");
        }, null, v -> new FormatContext(v.getUnit(), EnumSet.allOf(SiPrefix.class)),
                Lookup.getDefault().lookup(IFloatFormatFactory.class), 0, 1, m_Output.getPath(), FileAction.Overwrite);
        try {
            report.execute("Hall", new ValueBuilder("E", "Energy", "Wh").build(), "ACME");
            fail();
        } catch (IllegalStateException ex) {
            assertFalse(isOpen(m_Output.getPath()));
            assertEquals("Customer;ACME\r\nHall\r\nDate/Time;Value [kWh]\r\n", written());
        }
    }

    @Test
    public void featureTogglesChangeScalingAndExcludeEachOther() throws IOException {
        // FIXED keeps Wh and exact readings, printed with US grouping commas: 12,500 and 13,499.
        System.setProperty(FIXED, "true");
        assertEquals(0, run());
        assertTrue(written().endsWith("Date/Time;Value [Wh]\r\n01.02.2026 00:00;12,500;\r\n01.02.2026 01:00;13,499;\r\n"));
        System.clearProperty(FIXED);
        // UNROUNDED keeps kWh but writes the exact scaled numbers, 12.5 and 13.499, with no
        // padding zeros.
        System.setProperty(UNROUNDED, "true");
        assertEquals(0, run());
        assertTrue(written().endsWith("Date/Time;Value [kWh]\r\n01.02.2026 00:00;12.5;\r\n01.02.2026 01:00;13.499;\r\n"));
        // With both toggles set the run must fail with the bundle's message. The file still
        // holding old shows that nothing was written to the output first.
        System.setProperty(FIXED, "true");
        Files.write(m_Output.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        assertEquals(1, run());
        assertTrue(m_Printed.contains("Export failed: " + Bundle.Gex20_TooMuchFeatureTogglesActive()));
        assertEquals("old", written());
    }

    @Test
    public void modifyAppendsAndOverwriteReplaces() throws IOException {
        // Modify must append a full second block, header included; a later Overwrite leaves a
        // single block.
        m_Config.setProperty("DeviceInfoDeviceName", "Hall");
        String once = "Customer;ACME\r\nHall\r\nDate/Time;Value [kWh]\r\n" + ROWS;
        assertEquals(0, run());
        m_Config.setProperty("FileAction", "Modify");
        assertEquals(0, run());
        assertEquals(once + once, written());
        m_Config.setProperty("FileAction", "Overwrite");
        assertEquals(0, run());
        assertEquals(once, written());
    }

    @Test
    public void dataExportPropertiesDescribeACsvExportOfOneDevice() throws IOException {
        Gex20 script = new Gex20();
        IDataExportProperties properties = script.getReWiProperties();
        assertEquals(script.getDisplayName(), properties.getDisplayName());
        assertEquals(script.getDescription(), properties.getDescription());
        assertEquals(DataExportCategory.EnergyManagement, properties.getGroup());
        assertNotNull(properties.getPreview());
        // Reading the preview must not leave its image file open.
        assertFalse(isOpen("Export-Energie-Leistungswerte-V2.png"));
        List<FileExtensionDescription> formats = properties.getSupportedFormats();
        assertEquals(1, formats.size());
        assertArrayEquals(new String[] {"csv"}, formats.get(0).getExtensions());
        assertEquals(DeviceSelectMode.Single, properties.getDeviceSelectMode());
        assertEquals(DataExportRating.Recommended, properties.getRating());
    }

    @Test
    public void deviceInfoStartsEmptyAndSurvivesSaveAndLoad() {
        // Both fields start empty and are saved under the same DeviceInfo keys that setUp writes.
        // A save followed by a load into a new item therefore restores them.
        DeviceInfoConfigurationItemImpl item = new DeviceInfoConfigurationItemImpl(null);
        assertEquals("", item.getDeviceName().getValue());
        assertEquals("", item.getCompanyName().getValue());
        item.getDeviceName().setValue("Hall");
        item.getCompanyName().setValue("ACME");
        Properties saved = new Properties();
        item.save(saved::setProperty);
        assertEquals("Hall", saved.getProperty("DeviceInfoDeviceName"));
        assertEquals("ACME", saved.getProperty("DeviceInfoCompanyName"));
        DeviceInfoConfigurationItemImpl loaded = new DeviceInfoConfigurationItemImpl(null);
        loaded.load(saved::getProperty);
        assertEquals("Hall", loaded.getDeviceName().getValue());
        assertEquals("ACME", loaded.getCompanyName().getValue());
    }
}
