// Part of the host stand-in: the group of a data export.
package de.janitza.pasw.scripting.gridvis.script.api.rewi;

public enum DataExportCategory {
    EnergyManagement
}
