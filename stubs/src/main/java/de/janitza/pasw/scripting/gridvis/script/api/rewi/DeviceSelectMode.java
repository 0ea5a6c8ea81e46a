// Part of the host stand-in: how many devices a data export takes.
package de.janitza.pasw.scripting.gridvis.script.api.rewi;

public enum DeviceSelectMode {
    Single
}
