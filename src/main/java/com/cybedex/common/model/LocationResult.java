/*
 * Wraps one fix together with a flag; both are fixed at construction and cannot change afterwards.
 */
package com.cybedex.common.model;

import android.location.Location;

/**
 * One location fix for the map: the fix itself, and whether the driver asked for it (a
 * user-requested fix also moves the camera).
 */
public class LocationResult {
    private final Location location;
    private final boolean userRequested;

    public LocationResult(Location location, boolean userRequested) {
        this.location = location;
        this.userRequested = userRequested;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isMockProvider() {
        // A null location reads as not mocked instead of throwing, so callers may ask before
        // checking getLocation for null.
        return location != null && location.isFromMockProvider();
    }

    public boolean isUserRequested() {
        return userRequested;
    }
}
