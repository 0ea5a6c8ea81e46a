// Part of the host stand-in: builds category tags, equal by name.
package de.janitza.pasw.value.core.fluent.builder;

import de.janitza.pasw.value.core.api.tag.ITag;

public final class TagBuilder {

    private TagBuilder() {
    }

    public static ITag category(String name) {
        return new CategoryTag(name);
    }

    public static ITag categoryDeviceDefined() {
        return category("devicedefined"); // NOI18N
    }

    private static final class CategoryTag implements ITag {

        private final String m_Name;

        CategoryTag(String name) {
            m_Name = name;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CategoryTag && ((CategoryTag) o).m_Name.equals(m_Name);
        }

        @Override
        public int hashCode() {
            return m_Name.hashCode();
        }
    }
}
