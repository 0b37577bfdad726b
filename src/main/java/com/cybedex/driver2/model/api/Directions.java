/*
 * Holds one route result from Gson: an encoded polyline, distance, duration, an ordered waypoint
 * list, a driver and a waypoint key. A waypoint list goes through deduplication and then indexing,
 * which numbers each stop by its position, and setWaypoints runs the two in that order so the
 * indices stay dense. getPolylineAsLatLngs decodes the polyline afresh on every call.
 */
package com.cybedex.driver2.model.api;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;

public class Directions {

    private static final String TAG = Directions.class.getSimpleName();
    @SerializedName("polyline")
    @Expose
    private String polyline;
    @SerializedName("distance")
    @Expose
    private double distance = 0.0;
    @SerializedName("duration")
    @Expose
    private int duration = 0;
    /**
     * Starts as an empty list so getWaypoints returns a list, not null, when nothing has set it.
     */
    @SerializedName("waypoints")
    @Expose
    private List<Waypoint> waypoints = new ArrayList<>();
    @SerializedName("driver")
    @Expose
    private Driver driver;
    @SerializedName("waypoint_key")
    @Expose
    private String waypointKey = "";


    {
        // Runs at construction after the field initializers above, so it works on whatever list
        // waypoints holds at that moment.
        clearDuplicateWaypoints();
        setWaypointsIndices();
    }

    /**
     * Keeps the first of each group of equal waypoints, as Waypoint.equals decides, and keeps
     * their order; contains makes this quadratic in the list size. The result is a new ArrayList,
     * so the list a caller passed to setWaypoints is no longer the one held.
     */
    private void clearDuplicateWaypoints() {
        ArrayList<Waypoint> noDupesList = new ArrayList<>();
        for (int i = 0; i < waypoints.size(); i++) {
            Waypoint waypoint = waypoints.get(i);
            if (!noDupesList.contains(waypoint)) {
                noDupesList.add(waypoint);
            }
        }

        waypoints = noDupesList;
    }

    /**
     * Must run after deduplication: for [A, B, A, C] the dedupe gives [A, B, C] and this sets
     * indices 0, 1 and 2, with no gap left by the dropped A.
     */
    private void setWaypointsIndices() {
        for (int i = 0; i < waypoints.size(); i++) {
            Waypoint waypoint = waypoints.get(i);
            waypoint.setWaypointIndex(i);
        }
    }

    public double getDistance() {
        return distance;
    }

    public Driver getDriver() {
        return driver;
    }

    public int getDuration() {
        return duration;
    }

    public String getPolyline() {
        return polyline;
    }

    /**
     * A null polyline yields an empty list; otherwise PolyUtil decodes the encoded string into its
     * points in order, building a new list on each call.
     */
    public List<LatLng> getPolylineAsLatLngs() {
        List<LatLng> latLngList = new ArrayList<>();
        if (polyline != null) {
            latLngList = PolyUtil.decode(polyline);
        }
        return latLngList;
    }

    public String getWaypointKey() {
        return waypointKey;
    }

    public List<Waypoint> getWaypoints() {
        return waypoints;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public void setWaypointKey(String waypointKey) {
        this.waypointKey = waypointKey;
    }

    /**
     * A null list throws NullPointerException inside clearDuplicateWaypoints, before any index is
     * set.
     */
    public void setWaypoints(List<Waypoint> waypoints) {
        this.waypoints = waypoints;
        clearDuplicateWaypoints();
        setWaypointsIndices();
    }

    @Override
    public String toString() {
        return "Directions{" +
                "polyline='" + polyline + '\'' +
                ", distance=" + distance +
                ", duration=" + duration +
                ", waypoints=" + waypoints +
                ", driver=" + driver +
                ", waypointKey=" + waypointKey +
                '}';
    }
}
