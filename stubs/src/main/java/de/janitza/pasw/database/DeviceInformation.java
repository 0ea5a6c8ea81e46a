// Part of the host stand-in: a device as the host's database lists it.
package de.janitza.pasw.database;

public class DeviceInformation {

    private final int m_DeviceId;
    private final String m_Name;
    private final String m_Description;
    private final boolean m_Deleted;
    private final Device m_Device;

    public DeviceInformation(int deviceId, String name, String description, boolean deleted) {
        m_DeviceId = deviceId;
        m_Name = name;
        m_Description = description;
        m_Deleted = deleted;
        m_Device = new Device(this);
    }

    public int getDeviceId() {
        return m_DeviceId;
    }

    public String getName() {
        return m_Name;
    }

    public String getDescription() {
        return m_Description;
    }

    public boolean isDeleted() {
        return m_Deleted;
    }

    public Device getDevice() {
        return m_Device;
    }
}
