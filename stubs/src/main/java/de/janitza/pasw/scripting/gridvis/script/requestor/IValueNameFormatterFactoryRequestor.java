// Part of the host stand-in: a script that wants the value name formatters.
package de.janitza.pasw.scripting.gridvis.script.requestor;

import de.janitza.pasw.value.core.format.valuename.IValueNameFormatterFactory;

public interface IValueNameFormatterFactoryRequestor {

    void setIValueNameFormatterFactory(IValueNameFormatterFactory factory);
}
