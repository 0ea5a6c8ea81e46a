// Part of the host stand-in: which parts of a formatted number show.
package de.janitza.pasw.format.core.format.api.specs;

public interface IPartFormatSpec {

    boolean isValuePartVisible();

    void setValuePartVisible(boolean visible);

    boolean isPostfixPartVisible();

    void setPostfixPartVisible(boolean visible);
}
