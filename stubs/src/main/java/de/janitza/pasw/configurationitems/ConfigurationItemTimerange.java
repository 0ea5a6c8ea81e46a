// Part of the host stand-in: a time range given as local date and time.
package de.janitza.pasw.configurationitems;

import de.janitza.pasw.configuration.spi.IConfigLoader;
import de.janitza.pasw.configuration.spi.IConfigSaver;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class ConfigurationItemTimerange extends AbstractConfigurationItem {

    private long m_Start;
    private long m_End;

    public long getActualStartTime() {
        return m_Start;
    }

    public long getActualEndTime() {
        return m_End;
    }

    public static long toMillis(String localDateTime) {
        return LocalDateTime.parse(localDateTime).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String toText(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDateTime().toString();
    }

    @Override
    public String getName() {
        return "Timerange"; // NOI18N
    }

    @Override
    public void load(IConfigLoader loader) {
        m_Start = toMillis(loader.getValue("Start", toText(m_Start))); // NOI18N
        m_End = toMillis(loader.getValue("End", toText(m_End))); // NOI18N
    }

    @Override
    public void save(IConfigSaver saver) {
        saver.putValue("Start", toText(m_Start)); // NOI18N
        saver.putValue("End", toText(m_End)); // NOI18N
    }

    @Override
    public boolean validate() {
        return m_End > m_Start;
    }
}
