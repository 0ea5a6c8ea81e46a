// Part of the host stand-in: the prefixes a format may scale to.
package de.janitza.pasw.format.core.format.api.specs;

import java.util.EnumSet;

public interface IScaleSpec {

    EnumSet<SiPrefix> getScaleRange();

    SiPrefix getFixedScale();

    void setFixedScale(SiPrefix fixedScale);
}
