// Part of the host stand-in: builds values.
package de.janitza.pasw.value.core.fluent.builder;

import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.tag.ITag;

import java.util.ArrayList;
import java.util.List;

public final class ValueBuilder {

    private final String m_Name;
    private final String m_Type;
    private final String m_Unit;
    private final List<ITag> m_Tags = new ArrayList<>();

    public ValueBuilder(String name, String type, String unit) {
        m_Name = name;
        m_Type = type;
        m_Unit = unit;
    }

    public static ValueBuilder of(IValue value) {
        ValueBuilder builder = new ValueBuilder(value.getName(), value.getType(), value.getUnit());
        builder.m_Tags.addAll(value.getTags());
        return builder;
    }

    public ValueBuilder tagged(ITag tag) {
        m_Tags.add(tag);
        return this;
    }

    public IValue build() {
        final List<ITag> tags = new ArrayList<>(m_Tags);
        return new IValue() {
            @Override
            public String getName() {
                return m_Name;
            }

            @Override
            public String getType() {
                return m_Type;
            }

            @Override
            public String getUnit() {
                return m_Unit;
            }

            @Override
            public List<ITag> getTags() {
                return tags;
            }
        };
    }
}
