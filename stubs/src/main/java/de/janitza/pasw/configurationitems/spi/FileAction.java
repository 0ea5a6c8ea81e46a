// Part of the host stand-in: what to do with an existing output file.
package de.janitza.pasw.configurationitems.spi;

public enum FileAction {
    Overwrite, Modify
}
