// Part of the host stand-in: a file type and its extensions.
package de.janitza.pasw.configurationitems.spi;

public class FileExtensionDescription {

    private final String m_Description;
    private final String[] m_Extensions;

    public FileExtensionDescription(String description, String[] extensions) {
        m_Description = description;
        m_Extensions = extensions;
    }

    public String getDescription() {
        return m_Description;
    }

    public String[] getExtensions() {
        return m_Extensions;
    }
}
