/* Stand-in for Google Maps' VisibleRegion: the box that the camera shows. */
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    /**
     * This holds only the bounds; the real region also has its four corner points.
     */
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
