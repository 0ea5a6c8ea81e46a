// Part of the host stand-in: a named configuration value with a default.
package de.janitza.pasw.configuration;

public class Element<T> {

    private final String m_Name;
    private T m_Value;
    private T m_DefaultValue;

    public Element(String name) {
        m_Name = name;
    }

    public String getName() {
        return m_Name;
    }

    public T getValue() {
        return m_Value;
    }

    public void setValue(T value) {
        m_Value = value;
    }

    public T getDefaultValue() {
        return m_DefaultValue;
    }

    public void setDefaultValue(T defaultValue) {
        m_DefaultValue = defaultValue;
    }
}
