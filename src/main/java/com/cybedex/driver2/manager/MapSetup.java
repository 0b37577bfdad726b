/*
 * A utility with only a static method. init passes the application instance to the maps
 * initializer, so it needs the application's onCreate to have run first.
 */
package com.cybedex.driver2.manager;

import com.google.android.gms.maps.MapsInitializer;
import com.cybedex.common.MyleApplication;

/**
 * Loads the maps SDK before the first map view is created.
 */
public final class MapSetup {
    private MapSetup() {
    }

    public static void init() {
        MapsInitializer.initialize(MyleApplication.instance);
    }
}
