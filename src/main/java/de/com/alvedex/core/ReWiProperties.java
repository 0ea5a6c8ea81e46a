/*
 * Describes a data export to the scripting host: its display name and description come from the
 * wrapped script, while its category, file format, device selection mode and rating are fixed. A
 * preview image is read from the classpath when an instance is first built and kept in a static
 * field shared by every instance, which getPreview hands back.
 */
package de.com.alvedex.core;

import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;
import de.janitza.pasw.configurationitems.spi.rewi.FileExtensionDescriptionExt;
import de.janitza.pasw.scripting.gridvis.script.api.IGridVisScript;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DataExportCategory;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DataExportRating;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.DeviceSelectMode;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IDataExportProperties;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class ReWiProperties implements IDataExportProperties
{

    private static final String PREVIEW_PATH = "/de/com/alvedex/"
            + "Export-Energie-Leistungswerte-V2.png";

    /**
     * Shared by all instances and stays null until a read succeeds, so after a failed read each
     * later construction tries again.
     */
    private static Image IMAGE = null;

    private final IGridVisScript m_GvScript;

    public ReWiProperties(IGridVisScript script)
    {
        m_GvScript = script;
        // The script is passed in here only so that a load failure can name the export in the log
        // message.
        loadPreview(script);
    }

    private void loadPreview(IGridVisScript script)
    {
        try
        {
            if (IMAGE == null)
            {
                try (InputStream resource = getClass()
                        .getResourceAsStream(PREVIEW_PATH))
                {
                    // ImageIO.read returns null when no registered reader can decode the data,
                    // which also leaves IMAGE null; try-with-resources closes the stream either
                    // way.
                    IMAGE = ImageIO.read(resource);
                }
            }
        } catch (IOException ex)
        {
            // The failure is logged rather than rethrown, so construction still completes and
            // getPreview returns null.
            String errMsg = String.format("Could not load preview image for data export %s", script.getDisplayName());
            Logger.getLogger(ReWiProperties.class.getName())
                    .log(Level.SEVERE, errMsg, ex);
        }
    }
    
    @Override
    public String getDisplayName()
    {
        return m_GvScript.getDisplayName();
    }

    @Override
    public String getDescription()
    {
        return m_GvScript.getDescription();
    }

    @Override
    public DataExportCategory getGroup()
    {
        return DataExportCategory.EnergyManagement;
    }

    @Override
    public Image getPreview()
    {
        return IMAGE;
    }

    @Override
    public List<FileExtensionDescription> getSupportedFormats()
    {
        // Only CSV is offered, and Arrays.asList gives a fixed-size list that callers cannot add
        // to.
        return Arrays.asList(FileExtensionDescriptionExt.createCSV());
    }

    @Override
    public DeviceSelectMode getDeviceSelectMode()
    {
        return DeviceSelectMode.Single;
    }

    @Override
    public DataExportRating getRating()
    {
        return DataExportRating.Recommended;
    }
    
}
