/* Stand-in for Google Maps' Marker: a marker that the stand-in map keeps. */
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private LatLng position;
    private String title;
    private boolean visible = true;
    public final BitmapDescriptor icon;
    public final float anchorU;
    public final float anchorV;
    public float infoWindowAnchorU = 0.5f;
    public float infoWindowAnchorV;
    public View infoWindow;
    public boolean infoWindowShown;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        // A null position is kept here, while the real Marker throws on null.
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setInfoWindowAnchor(float u, float v) {
        infoWindowAnchorU = u;
        infoWindowAnchorV = v;
    }

    public void showInfoWindow() {
        infoWindow = map.infoWindow(this);
        infoWindowShown = true;
    }

    public void remove() {
        map.markers.remove(this);
    }
}
