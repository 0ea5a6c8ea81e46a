/*
 * Looks up localized display text by key in this package's resource bundle.
 */
package de.com.alvedex.core.conf;

import org.openide.util.NbBundle;

class Bundle
{

    static String Gex20_DeviceInfo_DisplayName()
    {
        return NbBundle.getMessage(Bundle.class, "Gex20.DeviceInfo.DisplayName");
    }

    private Bundle()
    {
    }
}
