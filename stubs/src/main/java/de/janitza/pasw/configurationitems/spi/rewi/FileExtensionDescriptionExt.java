// Part of the host stand-in: the host's file types.
package de.janitza.pasw.configurationitems.spi.rewi;

import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;

public final class FileExtensionDescriptionExt {

    private FileExtensionDescriptionExt() {
    }

    public static FileExtensionDescription createCSV() {
        return new FileExtensionDescription("CSV", new String[] { "csv" }); // NOI18N
    }
}
