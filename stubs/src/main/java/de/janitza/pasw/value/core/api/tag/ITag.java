// Part of the host stand-in: a tag of a value.
package de.janitza.pasw.value.core.api.tag;

public interface ITag {
}
