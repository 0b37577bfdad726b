/* Stand-in for Google Maps' Polyline: a line that the stand-in map keeps. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private final List<LatLng> points;
    /**
     * Fixed at construction here, while Google Maps' Polyline can change these through setters
     * such as setColor.
     */
    public final int color;
    public final float width;
    public final boolean geodesic;
    public final Cap endCap;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
        geodesic = options.geodesic;
        endCap = options.endCap;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        owner.remove(this);
    }
}
