/*
 * Describes the csv extension for output file selection: the localized description paired with an
 * extension list holding only "csv".
 */
package de.com.alvedex.core;

import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;

/**
 * Description for the .csv file extension.
 */
public class FileExtensionDescriptionCSV extends FileExtensionDescription {
	public FileExtensionDescriptionCSV() {
		super(Bundle.Gex20_FileExtensionDescriptionCSV(), new String[] { "csv" });
	}

}
