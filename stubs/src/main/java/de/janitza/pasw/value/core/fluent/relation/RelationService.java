// Part of the host stand-in: tag predicates.
package de.janitza.pasw.value.core.fluent.relation;

import de.janitza.pasw.value.core.api.tag.ITag;

import java.util.function.Predicate;

public final class RelationService {

    private RelationService() {
    }

    public static Predicate<ITag> hasTags(ITag tag) {
        return tag::equals;
    }
}
