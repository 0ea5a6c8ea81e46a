// Part of the host stand-in: hands a requestor the host's data.
package de.janitza.pasw.scripting.gridvis.script.api;

public interface IDataProvider {

    void provide(Object requestor);
}
