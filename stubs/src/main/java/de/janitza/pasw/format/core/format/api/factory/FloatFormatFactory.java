// Part of the host stand-in: the registered float format factory.
package de.janitza.pasw.format.core.format.api.factory;

import de.janitza.pasw.format.core.format.api.FormatContext;
import de.janitza.pasw.format.core.format.api.IFloatFormat;
import de.janitza.pasw.format.core.format.api.IFormatContext;
import de.janitza.pasw.format.core.format.api.specs.SiPrefix;

import org.openide.util.lookup.ServiceProvider;

@ServiceProvider(service = IFloatFormatFactory.class)
public class FloatFormatFactory implements IFloatFormatFactory {

    @Override
    public IFloatFormat forContext(IFormatContext ctx) {
        final FormatContext c = ctx.lookup(FormatContext.class).get();
        return new IFloatFormat() {
            @Override
            public String format(float value) {
                String number = c.isValuePartVisible() ? String.format("%." + c.getMinimumFractionDigits() + "f", scaleValue(value)) : ""; // NOI18N
                String postfix = c.isPostfixPartVisible() ? prefix().getSymbol() + c.getUnit() : "";
                return (number + " " + postfix).trim();
            }

            @Override
            public double scaleValue(double value) {
                return value / prefix().getFactor();
            }

            private SiPrefix prefix() {
                if (c.getFixedScale() != null) {
                    return c.getFixedScale();
                }
                return c.getScaleRange().size() == 1 ? c.getScaleRange().iterator().next() : SiPrefix.NO;
            }
        };
    }
}
