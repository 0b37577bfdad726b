/*
 * A mutable bag of fix values with a getter and setter for each and no logic. It is filled field
 * by field, not through a constructor.
 */
package com.cybedex.common.model.api;

/**
 * One recorded position of the device, kept in user_locations until it is uploaded.
 */
public class UserLocation {
    private long timestamp;
    /**
     * Heading is a double and bearing a float. Both are kept and set separately, and nothing here
     * derives one from the other.
     */
    private double heading;
    private float speed;
    /**
     * The primitive fields start at zero, so an unset position reads as latitude 0 and longitude 0
     * instead of null.
     */
    private double lon;
    private double lat;
    private double altitude;
    private float accuracy;
    private float bearing;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public double getHeading() {
        return heading;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }
}
