/*
 * Stand-in for Google Maps' Projection: the region that the camera shows, worked out in Web
 * Mercator from the camera and the size of the map view.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    static final double TILE_SIZE = 256;

    private final VisibleRegion visibleRegion;

    /**
     * Bearing and tilt are ignored, and the box stops at the world's edges instead of wrapping;
     * the real Projection follows a rotated or tilted camera.
     */
    Projection(CameraPosition camera, int width, int height) {
        double scale = TILE_SIZE * Math.pow(2, camera.zoom);
        double x = worldX(camera.target.longitude);
        double y = worldY(camera.target.latitude);
        double halfW = width / 2.0 / scale;
        double halfH = height / 2.0 / scale;
        LatLng southwest = new LatLng(latitude(Math.min(1, y + halfH)), longitude(Math.max(0, x - halfW)));
        LatLng northeast = new LatLng(latitude(Math.max(0, y - halfH)), longitude(Math.min(1, x + halfW)));
        visibleRegion = new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction of the world's height in Mercator, 0 at the top. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
