// Part of the host stand-in: the tag naming a value's device.
package de.janitza.pasw.device.core.value.api.tag;

import de.janitza.pasw.database.Device;
import de.janitza.pasw.value.core.api.tag.ITag;

public interface IDeviceTag extends ITag {

    Device getDevice();
}
