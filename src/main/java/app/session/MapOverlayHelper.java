/*
 * Moves the map camera so a list of points fits inside the view with the given padding, animated
 * or at once, and then runs callback. Calls made while googleMap is null store the points and
 * options instead. refresh, called once the map is set, replays the latest stored request.
 */
package app.session;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import app.ui.screens.MapViewModel;

/**
 * Fits the map's camera to a set of points. Points asked for before the map is ready wait in
 * pendingMarkers until refresh.
 */
public class MapOverlayHelper {
    public GoogleMap googleMap;
    public MapView mapView;
    public MapViewModel mapViewModel;
    /** Runs after each fit. */
    public Runnable callback;
    public ArrayList<LatLng> pendingMarkers = new ArrayList<>();
    public boolean pendingAnimate;
    public int pendingPadding;

    public void fitBounds(List<LatLng> points, Boolean animate, int padding) {
        // An empty list is ignored entirely: it neither moves the camera nor clears earlier
        // pending points.
        if (points.isEmpty()) return;
        if (googleMap == null) {
            // The list is copied, so later changes by the caller don't reach it. A second early
            // call replaces the first rather than merging with it.
            pendingMarkers = new ArrayList<>(points);
            pendingAnimate = animate;
            pendingPadding = padding;
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        // The bounds span every point. For example, two points give the box with those two as
        // opposite corners, and padding keeps them off the view's edges.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
        if (animate) {
            googleMap.animateCamera(update);
        } else {
            googleMap.moveCamera(update);
        }
        if (callback != null) {
            callback.run();
        }
    }

    public void refresh() {
        if (googleMap != null && !pendingMarkers.isEmpty()) {
            List<LatLng> points = pendingMarkers;
            // The queue is emptied before the replay. fitBounds with a ready map stores nothing
            // new, so the points are fitted once.
            pendingMarkers = new ArrayList<>();
            fitBounds(points, pendingAnimate, pendingPadding);
        }
    }
}
