package de.com.alvedex.core;

import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.format.core.format.api.IFloatFormat;
import de.janitza.pasw.format.core.format.api.IFormatContext;
import de.janitza.pasw.format.core.format.api.factory.IFloatFormatFactory;
import de.janitza.pasw.format.core.format.api.specs.IDecimalFormatSpec;
import de.janitza.pasw.format.core.format.api.specs.IPartFormatSpec;
import de.janitza.pasw.format.core.format.api.specs.IScaleSpec;
import de.janitza.pasw.format.core.format.api.specs.SiPrefix;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.format.IValueFormatContextProvider;
import de.janitza.pasw.value.core.format.valuename.IValueNameFormatterFactory;
import de.janitza.pasw.value.core.format.valuename.Style;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.FileSystems;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base writer for a CSV export to a single output file. openFile must run before any write method
 * and closeFile after the last one, since m_Writer stays null until the file is opened.
 */
public class CSVReport {


    /**
     * The action to perform on an existing output file
     */
    protected final FileAction m_FileAction;

    /**
     * The name of file which the report export shall be written
     */
    protected final String m_OutputFilename;


    /**
     * The output stream where to write
     */
    protected Writer m_Writer;


     /**
     * Provider to access value-formatting-contexts and specs
     */
    protected final IValueFormatContextProvider m_ValueFormatContextProv;

    /**
     * Handles the formatting of float values
     */
    protected final IFloatFormatFactory m_FloatFormatFac;

    /**
     * The value-name and value-type formatter
     */
    protected final IValueNameFormatterFactory m_ValueNameFormatterFac;


    /**
     * Constructor.
     */
    CSVReport(IValueNameFormatterFactory valueNameFormatterFac,
             IValueFormatContextProvider valueFormatCtxPro,
             IFloatFormatFactory floatFormatFac,
             String outputFilename, FileAction fileAction) {
       m_OutputFilename = outputFilename;
        m_FileAction = fileAction;
        m_Writer = null;
        m_ValueFormatContextProv = valueFormatCtxPro;
        m_FloatFormatFac = floatFormatFac;
        m_ValueNameFormatterFac = valueNameFormatterFac;
    }

    protected void openFile() throws IOException {
        // This flag is the append argument of FileOutputStream: FileAction.Modify appends to an
        // existing file and any other action truncates it. Output is always UTF-8.
        boolean append = m_FileAction.equals(FileAction.Modify);
        m_Writer = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(FileSystems.getDefault().getPath(m_OutputFilename).toString(), append), "utf-8"));
    }

    public void closeFile() throws IOException {
        m_Writer.close();
    }

    public void writeValue(String v) throws IOException {
        m_Writer.write(v);
    }

    public void writeDelimiter() throws IOException {
        m_Writer.write(getDelimiter());
    }

    public void writeLinebreak() throws IOException {
        m_Writer.write(getLineBreak());
    }

    public static String getDeviceName( IValue val ) {
        // Falls back to "Device?" when the value has no device tag or the device has no
        // DeviceInformation in its lookup.
        return val.lookup( IDeviceTag.class ).map( IDeviceTag::getDevice ).map( d -> d.getLookup().lookup( DeviceInformation.class )).map( DeviceInformation::getName ).orElse( "Device?" ); // NOI18N
    }

    public static String getDeviceDescription(IValue val) {
        return val.lookup( IDeviceTag.class ).map( IDeviceTag::getDevice ).map( d -> d.getLookup().lookup( DeviceInformation.class )).map( DeviceInformation::getDescription ).orElse( "Description?" ); // NOI18N
    }

    /**
     * Returns 0 when the device cannot be resolved, so this result cannot be told apart from a
     * real id of 0.
     */
    public static int getDeviceId(IValue val) {
        return val.lookup( IDeviceTag.class ).map( IDeviceTag::getDevice ).map( d -> d.getLookup().lookup( DeviceInformation.class )).map( DeviceInformation::getDeviceId ).orElse( 0 ); // NOI18N
    }


    /**
     * Sets and returns the scale prefix of the context: no prefix if the
     * fixed-scaling feature is on, the only prefix of the scale range if it
     * holds exactly one, else kilo.
     *
     * @return The scale prefix to use
     */
    public static SiPrefix useKiloOrPresetFixed(IFormatContext ctx) {
        // Both branches require an IScaleSpec in the context, because Optional.get throws
        // NoSuchElementException without one.
        if (isFeatureFixedScalingOn()) {
          Logger.getLogger(CSVReport.class.getName()).log(Level.WARNING, "Attention: Using pasw-feature-energy-csv-export-fixed-scaling for all energy csv exports v2. (REKLAMATION-2993)"); // NOI18N
          IScaleSpec scSpec = ctx.lookup( IScaleSpec.class ).get();
          // The fixed scale is set on the spec itself, so it applies to every later format built
          // from this context.
          scSpec.setFixedScale(SiPrefix.NO);
          return SiPrefix.NO;
        } else {
          IScaleSpec scSpec = ctx.lookup( IScaleSpec.class ).get();
          EnumSet<SiPrefix> scaleRange = scSpec.getScaleRange();
          // A range with exactly one prefix is returned as it is and the spec is left unchanged.
          if(scaleRange.size() == 1) {
            return scaleRange.iterator().next();
          }
          // Any wider or empty range is forced to kilo.
          scSpec.setFixedScale(SiPrefix.KILO);
          return SiPrefix.KILO;
        }
    }

    /**
     * Returns if the pasw-feature-energy-csv-export-fixed-scaling feature is activated.
     *
     * @return True if the setting is active, else false
     */
    public static boolean isFeatureFixedScalingOn() {
        // The system property is read on every call. Boolean.valueOf returns true only for "true",
        // ignoring case, so any other text counts as off.
        return Boolean.valueOf(System.getProperty("pasw-feature-energy-csv-export-fixed-scaling", "false")); // NOI18N
    }

    /**
     * Returns if the pasw-feature-energy-csv-export-unrounded-scaling feature is activated.
     */
    public static boolean isFeatureUnroundedScalingOn() {
      return Boolean.valueOf(System.getProperty("pasw-feature-energy-csv-export-unrounded-scaling", "false")); // NOI18N
    }

    /**
     * Returns the cell format string for excel cells.
     *
     * @param ctx The context to use
     * @param showThousandSeparator Whether the thousand separator should be
     * shown
     * @return The corresponding format string
     */
    public static String getCustomCellFormat(IFormatContext ctx, boolean showThousandSeparator) {

        // Uses three places when the context has no decimal spec. For example, 2 places with the
        // separator gives "#,##0.00", and 0 places gives "#,##0" with no point.
        int decimalPlaces = ctx.lookup(IDecimalFormatSpec.class)
                .map(IDecimalFormatSpec::getMinimumFractionDigits).orElse(3);

        StringBuilder sb =
                showThousandSeparator ? new StringBuilder("#,##0") : new StringBuilder("0");
        if (decimalPlaces > 0) sb.append(".");
        for (int i = 0; i < decimalPlaces; i++) {
            sb.append("0");
        }
        return sb.toString();
    }

    /**
     * Returns the month name for a given month id.
     *
     * @param monthId The month id. First month is January with id==0
     * @return The name of the month
     */
    public static String getMonthName(int monthId) {
        DateFormat sdf = new SimpleDateFormat("MMMM", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before the month, so that a current date such as the 31st does not
        // roll a shorter month over into the next one. Month ids follow Calendar, from 0 to 11,
        // and the name uses the default locale.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, monthId);
        return sdf.format(calendar.getTime());
    }

    /**
     * Returns the value name.
     *
     * @param val The value for which the value name shall be returned
     * @return The value name
     */
    protected String getValueName(IValue val) {
        return m_ValueNameFormatterFac.forValue(Style.Long).format(val);
    }

    /**
     * Returns the value type.
     *
     * @param val The value for which the value type shall be returned
     * @return The value type
     */
    protected String getValueType(IValue val) {
        return m_ValueNameFormatterFac.forType(Style.Long).format(val);
    }

    /**
     * Returns the value unit.
     *
     * @param val The value for which the value unit shall be returned
     * @return The value unit
     */
    protected String getValueUnit(IValue val) {
        // Fixes the scale first, so the unit carries the same prefix as the scaled numbers.
        IFormatContext ctx = m_ValueFormatContextProv.forValue(val);
        useKiloOrPresetFixed( ctx );
        ctx.lookup( IPartFormatSpec.class ).ifPresent( x -> {
            x.setValuePartVisible( false );
            x.setPostfixPartVisible( true );
        } );
        // With the value part hidden and the postfix shown, the formatted text holds only the
        // postfix, which is returned as the unit.
        return getFormattedFloat( ctx, 123.45f );
    }

    /**
     * Creates a formatted float value.
     *
     * @param ctx The context to use
     * @param f The float which shall be formatted
     * @return The formatted float as Text
     */
    protected String getFormattedFloat(IFormatContext ctx, float f) {
        return getFloatFormat( ctx ).format( f );
    }

    /**
     * Returns the float format.
     *
     * @param ctx The context containing the format information
     * @return The float format
     */
    protected IFloatFormat getFloatFormat(IFormatContext ctx) {
        return m_FloatFormatFac.forContext( ctx );
    }

    /**
     * Returns the format context for a given value.
     *
     * @param val The value for which the format context shall be returned
     * @return The format context of the given value
     */
    public IFormatContext getFormatContext(IValue val) {
        IFormatContext ctx = m_ValueFormatContextProv.forValue( val );
        useKiloOrPresetFixed( ctx );
        return ctx;
    }

    /**
     * Comma and LF are used here; Gex20Report overrides both.
     */
    protected String getDelimiter() {
        return ",";
    }


    protected String getLineBreak() {
        return "\n";
    }
}
