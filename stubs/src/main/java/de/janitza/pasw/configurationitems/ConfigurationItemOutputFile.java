// Part of the host stand-in: the output file and what to do with an existing one.
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.configurationitems.spi.FileExtensionDescription;

import java.util.Arrays;
import java.util.List;

public class ConfigurationItemOutputFile extends AbstractConfigurationItem {

    private final List<FileExtensionDescription> m_Extensions;
    private final Element<FileAction> m_FileAction = new Element<>("FileAction"); // NOI18N
    private String m_Filename = "";

    // The two flags only shape the host's file dialog.
    public ConfigurationItemOutputFile(List<FileExtensionDescription> extensions, boolean flag1, boolean flag2) {
        m_Extensions = extensions;
        m_FileAction.setValue(FileAction.Overwrite);
    }

    public String getComputedFilename() {
        boolean hasExtension = m_Extensions.stream().flatMap(d -> Arrays.stream(d.getExtensions()))
                .anyMatch(e -> m_Filename.toLowerCase().endsWith("." + e));
        return hasExtension ? m_Filename : m_Filename + "." + m_Extensions.get(0).getExtensions()[0];
    }

    public Element<FileAction> getFileAction() {
        return m_FileAction;
    }

    @Override
    public String getName() {
        return "OutputFile"; // NOI18N
    }

    @Override
    public void load(IConfigLoader loader) {
        m_Filename = loader.getValue(getName(), m_Filename);
        m_FileAction.setValue(FileAction.valueOf(loader.getValue(m_FileAction.getName(), m_FileAction.getValue().name())));
    }

    @Override
    public void save(IConfigSaver saver) {
        saver.putValue(getName(), m_Filename);
        saver.putValue(m_FileAction.getName(), m_FileAction.getValue().name());
    }

    @Override
    public boolean validate() {
        return !m_Filename.isEmpty();
    }
}
