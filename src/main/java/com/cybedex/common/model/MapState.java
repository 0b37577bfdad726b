/*
 * A plain holder with no logic. The getters return the live objects, so callers change the marker
 * map and the waypoint list in place. The camera and polyline start null until set, and the two
 * collections start empty.
 */
package com.cybedex.common.model;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a map screen shows, kept across map redraws: the camera, the markers by id, the route's
 * points and the waypoint markers.
 */
public class MapState {
    private CameraPosition cameraPosition;
    /**
     * Final and returned as it is, so every change to this map goes through the reference that
     * getMarkers hands out.
     */
    private final Map<Integer, Marker> markers = new HashMap<>();
    private List<LatLng> polylineLatLng;
    private List<Marker> waypointMarkers = new ArrayList<>();

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public Map<Integer, Marker> getMarkers() {
        return markers;
    }

    public List<LatLng> getPolylineLatLng() {
        return polylineLatLng;
    }

    public void setPolylineLatLng(List<LatLng> polylineLatLng) {
        this.polylineLatLng = polylineLatLng;
    }

    public List<Marker> getWaypointMarkers() {
        return waypointMarkers;
    }

    /**
     * Replaces the list reference, so an earlier list a caller kept no longer reflects this state.
     */
    public void setWaypointMarkers(List<Marker> waypointMarkers) {
        this.waypointMarkers = waypointMarkers;
    }
}
