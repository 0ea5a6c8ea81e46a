/*
 * A configuration item exposing a device name and a company name as string elements, each keyed by
 * a constant below.
 */
package de.com.alvedex.core.api;

import de.janitza.pasw.configuration.Element;
import de.janitza.pasw.configuration.spi.IConfigurationItem;

public interface IDeviceInfoConfigurationItem extends IConfigurationItem
{
    String DEVICE_NAME = "DeviceInfoDeviceName";
    String COMPANY_NAME = "DeviceInfoCompanyName";

    Element<String> getDeviceName();

    Element<String> getCompanyName();
}
