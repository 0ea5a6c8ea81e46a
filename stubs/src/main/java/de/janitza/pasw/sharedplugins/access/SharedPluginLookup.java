// Part of the host stand-in: the services registered beside a class.
package de.janitza.pasw.sharedplugins.access;

import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

public final class SharedPluginLookup {

    private SharedPluginLookup() {
    }

    public static Lookup getContext(Class<?> c) {
        return Lookups.metaInfServices(c.getClassLoader());
    }
}
