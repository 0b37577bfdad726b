/*
 * Ignores the intent and the context: every broadcast it receives leads to exactly one refresh on
 * the location manager given at construction.
 */
package com.cybedex.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.session.BaseLocationManager;

/**
 * Re-reads the location state when the device's location providers are switched on or off.
 */
public class LocationStateReceiver extends BroadcastReceiver {
    public final BaseLocationManager locationManager;

    public LocationStateReceiver(BaseLocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        locationManager.refresh();
    }
}
