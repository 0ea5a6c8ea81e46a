// Part of the host stand-in: makes device tags.
package de.janitza.pasw.device.core.value.api.tag;

import de.janitza.pasw.database.Device;

public interface IDeviceTagFactory {

    IDeviceTag getInstance(Device device);
}
