/* Stand-in for Google Maps' MapsInitializer: the stand-in map needs no renderer, so there is nothing to load. */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Returns 0, Play services' SUCCESS. */
    public static int initialize(Context context) {
        // The context is ignored; the real initializer loads the maps renderer through it.
        return 0;
    }
}
