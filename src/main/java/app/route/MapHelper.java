/*
 * Keeps the last drawn key, waypoint list and info window setting, together with the markers made
 * from them. drawRoute compares a new request with that state and redraws only when something
 * differs. refresh builds one marker icon per located waypoint by rendering a WaypointMarkerView
 * through IconGenerator. clearMarkers removes the markers and forgets the state. googleMap must be
 * set before anything is drawn.
 */
package app.route;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.cybedex.driver2.model.api.Waypoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.bottomsheet.WaypointMarkerView;

/**
 * Draws the route's waypoints as markers (WaypointMarkerView), and redraws them after the map is
 * cleared.
 */
public class MapHelper {
    public GoogleMap googleMap;
    public List<Waypoint> waypoints;
    public List<Marker> waypointMarkers = new ArrayList<>();
    public String key;
    public boolean showInfoWindows;

    /**
     * Returns whether the waypoints changed (another key or other waypoints); null without a map.
     * Unchanged waypoints stay as drawn.
     */
    public Boolean drawRoute(Context context, List<Waypoint> waypoints, Boolean showInfoWindows, String key) {
        if (googleMap == null) return null;
        // Objects.equals compares the lists element by element, so a new list with equal waypoints
        // counts as unchanged. A change in the info window setting alone redraws but still returns
        // false, e.g. same key and list with showInfoWindows going from true to false: markers are
        // redrawn and the result is false.
        boolean changed = !Objects.equals(key, this.key) || !Objects.equals(waypoints, this.waypoints);
        // showInfoWindows must not be null, because comparing it with the boolean field unboxes
        // it.
        if (changed || showInfoWindows != this.showInfoWindows) {
            // clearMarkers also nulls key and waypoints, so both are set again right after, before
            // refresh reads them.
            clearMarkers();
            this.key = key;
            this.waypoints = waypoints;
            this.showInfoWindows = showInfoWindows;
            refresh(context);
        }
        return changed;
    }

    /** Draws the current waypoints anew, as after googleMap.clear(). */
    public void refresh(Context context) {
        // The old marker objects are dropped without remove(), so drawRoute clears them first
        // whenever it redraws.
        waypointMarkers = new ArrayList<>();
        if (googleMap == null || waypoints == null) return;
        for (Waypoint waypoint : waypoints) {
            // Waypoints without a position are skipped, so the marker list can be shorter than the
            // waypoint list and their indexes need not line up.
            if (waypoint.getLatLng() == null) continue;
            WaypointMarkerView view = new WaypointMarkerView(context);
            view.setWaypoint(waypoint);
            view.binding.infoWindow.setVisibility(showInfoWindows ? View.VISIBLE : View.GONE);
            IconGenerator iconGenerator = new IconGenerator(context);
            iconGenerator.setContentView(view);
            // The transparent background leaves only the view's own drawing in the icon.
            iconGenerator.setBackground(new ColorDrawable(Color.TRANSPARENT));
            // An anchor of 0.5, 1 puts the bottom centre of the icon on the waypoint's position.
            waypointMarkers.add(googleMap.addMarker(new MarkerOptions()
                    .position(waypoint.getLatLng())
                    .icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
                    .anchor(0.5f, 1f)));
        }
    }

    public void clearMarkers() {
        for (Marker marker : waypointMarkers) {
            marker.remove();
        }
        waypointMarkers = new ArrayList<>();
        waypoints = null;
        key = null;
    }
}
