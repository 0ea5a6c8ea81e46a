// Part of the host stand-in: the format context of a value's unit, holding its own specs.
package de.janitza.pasw.format.core.format.api;

import de.janitza.pasw.format.core.format.api.specs.IDecimalFormatSpec;
import de.janitza.pasw.format.core.format.api.specs.IPartFormatSpec;
import de.janitza.pasw.format.core.format.api.specs.IScaleSpec;
import de.janitza.pasw.format.core.format.api.specs.SiPrefix;

import java.util.EnumSet;
import java.util.Optional;

public class FormatContext implements IFormatContext, IScaleSpec, IPartFormatSpec, IDecimalFormatSpec {

    private final String m_Unit;
    private final EnumSet<SiPrefix> m_ScaleRange;
    private SiPrefix m_FixedScale;
    private boolean m_ValuePartVisible = true;
    private boolean m_PostfixPartVisible = true;

    public FormatContext(String unit, EnumSet<SiPrefix> scaleRange) {
        m_Unit = unit;
        m_ScaleRange = scaleRange;
    }

    public String getUnit() {
        return m_Unit;
    }

    @Override
    public <T> Optional<T> lookup(Class<T> type) {
        return type.isInstance(this) ? Optional.of(type.cast(this)) : Optional.empty();
    }

    @Override
    public EnumSet<SiPrefix> getScaleRange() {
        return m_ScaleRange;
    }

    @Override
    public SiPrefix getFixedScale() {
        return m_FixedScale;
    }

    @Override
    public void setFixedScale(SiPrefix fixedScale) {
        m_FixedScale = fixedScale;
    }

    @Override
    public boolean isValuePartVisible() {
        return m_ValuePartVisible;
    }

    @Override
    public void setValuePartVisible(boolean visible) {
        m_ValuePartVisible = visible;
    }

    @Override
    public boolean isPostfixPartVisible() {
        return m_PostfixPartVisible;
    }

    @Override
    public void setPostfixPartVisible(boolean visible) {
        m_PostfixPartVisible = visible;
    }

    @Override
    public int getMinimumFractionDigits() {
        return 2;
    }
}
