/*
 * Writes one value's historical measure points as a CSV separated by semicolons, with CRLF line
 * ends. execute first works out the unit text and float format, then opens the file and writes
 * header rows for company, device, and the date and unit headings. writeByPoints then adds one row
 * per point. Two system-property toggles choose how values are scaled, and both together are
 * rejected. The file is always closed in a finally block.
 */
package de.com.alvedex.core;

import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.format.core.format.api.IFloatFormat;
import de.janitza.pasw.format.core.format.api.IFormatContext;
import de.janitza.pasw.format.core.format.api.factory.IFloatFormatFactory;
import de.janitza.pasw.format.core.format.api.specs.IPartFormatSpec;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.format.IValueFormatContextProvider;
import de.janitza.pasw.value.core.format.valuename.IValueNameFormatterFactory;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;
import de.janitza.pasw.value.core.measure.api.IMeasureList;
import de.janitza.pasw.value.core.measure.api.IMeasurePoint;

import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Gex20Report extends CSVReport {

    /**
    * Stores the historical measures for report creation.
    */
   private final IHistoricalMeasuresProvider m_HistoricalMeasuresProv;
    /**
     * Each report owns its own SimpleDateFormat, because one instance must not be shared across
     * threads. The pattern gives day.month.year hours:minutes.
     */
    private final SimpleDateFormat m_SDF = new SimpleDateFormat("dd.MM.yyyy HH:mm"); // NOI18N
    /**
     * Time range bounds as passed in. writeByPoints scales them by 1,000,000 for the query.
     */
    private final long m_Start, m_End;

    public Gex20Report(IHistoricalMeasuresProvider historicalMeasuresProvider, IValueNameFormatterFactory valueNameFormatterFac,
                    IValueFormatContextProvider valueFormatCtxPro,
                    IFloatFormatFactory floatFormatFac, long trStart, long trEnd, String outputFilename, FileAction fileAction) {
        super(valueNameFormatterFac, valueFormatCtxPro, floatFormatFac, outputFilename, fileAction);
        m_HistoricalMeasuresProv = historicalMeasuresProvider;
        m_Start = trStart;
        m_End = trEnd;
    }



    public void execute(String deviceName, IValue iVal, String companyName) throws IOException {
        // Fails before openFile, so an existing output file is left untouched when both toggles
        // are on.
        if (isFeatureFixedScalingOn() && isFeatureUnroundedScalingOn()){
            throw new IllegalStateException(Bundle.Gex20_TooMuchFeatureTogglesActive());
        }
        // The context comes back with its scale already fixed (none, the single allowed prefix, or
        // kilo), so the unit text and the scaled values agree.
        IFormatContext ctx = getFormatContext(iVal);
        // With the number part hidden and the postfix shown, formatting the sample 123.45 yields
        // only the unit text. Any sample number would give the same result.
        ctx.lookup( IPartFormatSpec.class ).ifPresent( x -> {
            x.setValuePartVisible( false );
            x.setPostfixPartVisible( true );
        } );
        IFloatFormat floatFormat = getFloatFormat( ctx );
        String valueUnit = getFormattedFloat( ctx, 123.45f );

        openFile();
        try {
            writeValue(Bundle.Gex20_CustomerName());
            writeDelimiter();
            writeValue(companyName);
            writeLinebreak();

            // fall back to the device name of the value if none is given
            String devNameRes = (deviceName != null && deviceName.length() != 0) ? deviceName : getDeviceName(iVal);
            writeValue( devNameRes );
            writeLinebreak();
            writeValue(Bundle.Gex20_DateTime()); // write new - same in every csv
            writeDelimiter();
            writeValue(Bundle.Gex20_ValueUnit(valueUnit));
            writeLinebreak();

            writeByPoints(floatFormat, iVal);
        } finally {
            closeFile();
        }
    }


    private void writeByPoints(IFloatFormat floatFormat, IValue iVal) throws IOException {
        // Bounds are multiplied by 1,000,000 because measure dates are divided by the same factor
        // to get the milliseconds that Date expects.
        IMeasureList measurePoints = m_HistoricalMeasuresProv.getValues( iVal, m_Start * 1000000L, m_End * 1000000L);//get all MPoints for the given value

        String avg;
        double scaleValue;
        // The default-locale NumberFormat adds grouping separators and caps fraction digits at its
        // default.
        NumberFormat numberFormat = NumberFormat.getInstance();
        for (IMeasurePoint mp : measurePoints) {
            Date date = new Date( mp.getStartDate() / 1000000L );
            // With fixed scaling the raw average is written unscaled, matching the NO prefix set
            // on the context. With unrounded scaling the scaled value keeps its fractions.
            // Otherwise the scaled value is rounded to a whole number, so a scaled 12.6 is written
            // as "13".
            if (isFeatureFixedScalingOn()) {
              avg = numberFormat.format( mp.getAvg() );
            } else if(isFeatureUnroundedScalingOn()) {
              scaleValue = floatFormat.scaleValue( mp.getAvg() );
              avg = numberFormat.format(scaleValue);
            } else {
              scaleValue = floatFormat.scaleValue( mp.getAvg() );
              avg = String.valueOf( Math.round( scaleValue ) );
            }
            writeValue( m_SDF.format( date ) );
            writeDelimiter();
            writeValue( avg );
            // Each data row ends with a delimiter before the line break, leaving an empty third
            // field.
            writeDelimiter();
            writeLinebreak();
        }
    }

    @Override
    protected String getDelimiter() {
        // Semicolon replaces the comma used by CSVReport for every delimiter written by this
        // report.
        return ";";
    }

    @Override
    protected String getLineBreak() {
        // CRLF line ends replace the plain newline used by CSVReport.
        return "\r\n";
    }

}
