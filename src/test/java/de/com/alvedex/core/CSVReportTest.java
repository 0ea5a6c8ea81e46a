/*
 * Unit tests for static helpers of CSVReport. The helpers choose a number pattern from a format
 * context's decimal spec, name a month, settle a context on one SI prefix, and read a device's
 * name, description and id from a value's device tag. The context helper builds a minimal
 * IFormatContext that can find only the one spec it is given, so each case controls exactly what
 * the code under test sees.
 */
package de.com.alvedex.core;

import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTagFactory;
import de.janitza.pasw.format.core.format.api.FormatContext;
import de.janitza.pasw.format.core.format.api.IFormatContext;
import de.janitza.pasw.format.core.format.api.specs.IDecimalFormatSpec;
import de.janitza.pasw.format.core.format.api.specs.SiPrefix;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.fluent.builder.ValueBuilder;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Optional;

import org.junit.Test;
import org.openide.util.Lookup;

import static org.junit.Assert.*;

public class CSVReportTest {

    /**
     * A lookup yields spec only when spec is an instance of the requested type. A null spec fails
     * isInstance for every type, so context(null) offers nothing at all.
     */
    private static IFormatContext context(Object spec) {
        return new IFormatContext() {
            @Override
            public <T> Optional<T> lookup(Class<T> type) {
                return type.isInstance(spec) ? Optional.of(type.cast(spec)) : Optional.empty();
            }
        };
    }

    @Test
    public void customCellFormatFollowsDecimalSpec() {
        // The cast turns each lambda into the decimal spec. The expected patterns pair 2 with two
        // decimal zeros and 0 with none, and the boolean decides whether the #,## grouping part is
        // present.
        assertEquals("#,##0.00", CSVReport.getCustomCellFormat(context((IDecimalFormatSpec) () -> 2), true));
        assertEquals("0.00", CSVReport.getCustomCellFormat(context((IDecimalFormatSpec) () -> 2), false));
        assertEquals("#,##0", CSVReport.getCustomCellFormat(context((IDecimalFormatSpec) () -> 0), true));
        // With no decimal spec to find, grouping with three decimals is expected.
        assertEquals("#,##0.000", CSVReport.getCustomCellFormat(context(null), true));
    }

    @Test
    public void monthNameCountsFromJanuary() {
        // English names are only guaranteed under Locale.US, and index 0 must give January. The
        // old default is restored in finally so that later tests keep their locale even if an
        // assertion fails.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            assertEquals("January", CSVReport.getMonthName(0));
            assertEquals("February", CSVReport.getMonthName(1));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void scaleKeepsASinglePrefixAndForcesKiloOtherwise() {
        // A context allowed only SiPrefix.NO keeps that prefix and gets no fixed scale. One
        // allowed every prefix must come back as KILO and also have KILO stored as its fixed
        // scale, so the call changes the context it is passed.
        FormatContext single = new FormatContext("Wh", EnumSet.of(SiPrefix.NO));
        assertEquals(SiPrefix.NO, CSVReport.useKiloOrPresetFixed(single));
        assertNull(single.getFixedScale());
        FormatContext wide = new FormatContext("Wh", EnumSet.allOf(SiPrefix.class));
        assertEquals(SiPrefix.KILO, CSVReport.useKiloOrPresetFixed(wide));
        assertEquals(SiPrefix.KILO, wide.getFixedScale());
    }

    @Test
    public void deviceDetailsComeFromTheDeviceTag() {
        // A value with no device tag is expected to yield the placeholders Device? and
        // Description? and the id 0.
        IValue value = new ValueBuilder("E", "Energy", "Wh").build();
        assertEquals("Device?", CSVReport.getDeviceName(value));
        assertEquals("Description?", CSVReport.getDeviceDescription(value));
        assertEquals(0, CSVReport.getDeviceId(value));
        DeviceInformation info = new DeviceInformation(7, "Main", "Main desc", false);
        // A copy of the value is tagged with the device tag that the default lookup's factory
        // makes for the DeviceInformation, so all three results must then come from it: id 7, Main
        // and Main desc.
        IValue tagged = ValueBuilder.of(value).tagged(Lookup.getDefault().lookup(IDeviceTagFactory.class).getInstance(info.getDevice())).build();
        assertEquals("Main", CSVReport.getDeviceName(tagged));
        assertEquals("Main desc", CSVReport.getDeviceDescription(tagged));
        assertEquals(7, CSVReport.getDeviceId(tagged));
    }
}
