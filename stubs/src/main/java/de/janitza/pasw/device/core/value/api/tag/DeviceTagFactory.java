// Part of the host stand-in: the registered device tag factory.
package de.janitza.pasw.device.core.value.api.tag;

import de.janitza.pasw.database.Device;

import org.openide.util.lookup.ServiceProvider;

@ServiceProvider(service = IDeviceTagFactory.class)
public class DeviceTagFactory implements IDeviceTagFactory {

    @Override
    public IDeviceTag getInstance(Device device) {
        return () -> device;
    }
}
