package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Play services' location entry point (the fused location provider runs in the Play
 * services app, which can't be had here): hands out the stand-in client.
 */
public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
