// Part of the host stand-in: the kind of values a value list offers.
package de.janitza.pasw.configurationitems.spi.devicelist.valuetypelist;

public enum EValuesMode {
    HIST_ENERGY
}
