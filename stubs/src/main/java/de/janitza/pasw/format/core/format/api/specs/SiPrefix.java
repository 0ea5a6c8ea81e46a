// Part of the host stand-in: SI prefixes.
package de.janitza.pasw.format.core.format.api.specs;

public enum SiPrefix {
    NO("", 1), KILO("k", 1000); // NOI18N

    private final String m_Symbol;
    private final double m_Factor;

    SiPrefix(String symbol, double factor) {
        m_Symbol = symbol;
        m_Factor = factor;
    }

    public String getSymbol() {
        return m_Symbol;
    }

    public double getFactor() {
        return m_Factor;
    }
}
