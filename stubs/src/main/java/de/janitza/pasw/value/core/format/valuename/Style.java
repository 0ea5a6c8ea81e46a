// Part of the host stand-in: the length of a value name.
package de.janitza.pasw.value.core.format.valuename;

public enum Style {
    Long
}
