/*
 * The subclass supplies the request itself through updateLocationRequest, the readiness checks
 * through checkLocationReady, and the handling of each fix through onLocationUpdate; this class
 * decides when each is called. refresh publishes the state, runs checkLocationReady, then
 * registers the request only when the state is 0, and clear removes the listener. Every fix goes
 * to history, then to locationLiveData, then to onLocationUpdate, in that order.
 */
package app.session;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.lifecycle.MutableLiveData;

import com.cybedex.common.MyleApplication;
import com.cybedex.common.model.api.UserLocation;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the fused location client: tracks whether location can be used (locationState: 0 usable,
 * 1 location services off, 2 no permission), turns each fix into a UserLocation, keeps them in
 * history and hands them to onLocationUpdate.
 */
public abstract class BaseLocationManager {

    /**
     * clear() resets this to false; nothing in this class sets it to true.
     */
    public boolean requestStarted;
    public int requestIntervalMs;
    public boolean highAccuracy;

    /**
     * Holds the state last published by refresh. startLocationRequest and requestLocationAccess
     * read the state anew rather than using this value.
     */
    public final MutableLiveData<Integer> locationState = new MutableLiveData<>();
    /** Each fix, as the map shows it. */
    public final MutableLiveData<com.cybedex.common.model.LocationResult> locationLiveData = new MutableLiveData<>();
    /**
     * Entries are appended in the order fixes arrive, and nothing in this class removes them.
     */
    public final List<UserLocation> history = new ArrayList<>();
    public final LocationSettings locationSettings = new LocationSettings();

    /**
     * Built from the application instance when this object is made, so MyleApplication.instance
     * must already be set by then.
     */
    public final FusedLocationProviderClient locationClient =
            LocationServices.getFusedLocationProviderClient(MyleApplication.instance);

    public final LocationCallback locationListener = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            // A result can carry several batched fixes, oldest first, and each one goes through
            // the same three steps in turn.
            for (Location location : result.getLocations()) {
                UserLocation userLocation = new UserLocation();
                userLocation.setTimestamp(location.getTime());
                userLocation.setLat(location.getLatitude());
                userLocation.setLon(location.getLongitude());
                userLocation.setAltitude(location.getAltitude());
                userLocation.setAccuracy(location.getAccuracy());
                userLocation.setBearing(location.getBearing());
                // The bearing fills both bearing and heading, so the two always match.
                userLocation.setHeading(location.getBearing());
                userLocation.setSpeed(location.getSpeed());
                history.add(userLocation);
                // false marks a fix that came from live updates, as opposed to the true that
                // centerOnLocation sends.
                locationLiveData.setValue(new com.cybedex.common.model.LocationResult(location, false));
                onLocationUpdate(userLocation);
            }
        }
    };

    public abstract void updateLocationRequest();

    public abstract void onLocationUpdate(UserLocation userLocation);

    public abstract void checkLocationReady();

    /** Registers the location request when location can be used. */
    public void startLocationRequest() {
        // The state is read again rather than taken from locationState, so a permission revoked
        // since the last refresh keeps the request from being registered.
        if (readLocationState() == 0) {
            updateLocationRequest();
        }
    }

    /** Starts location updates once the map is there to show them. */
    public void start() {
        refresh();
    }

    public void startTracking() {
        startLocationRequest();
    }

    /**
     * Publishes the location state, starts the request if it is not running yet and tunes it to the
     * driver's state (updateLocationRequest re-registers only what changed).
     */
    public void refresh() {
        // The state is published first, so observers see it even when it is not 0 and nothing gets
        // started.
        locationState.setValue(readLocationState());
        checkLocationReady();
        startLocationRequest();
    }

    /** Stops the request; the next start registers it anew. */
    public void clear() {
        // The listener is removed by object, so this undoes only a registration that used this
        // same locationListener.
        locationClient.removeLocationUpdates(locationListener);
        requestStarted = false;
    }

    /** Asks for the location permission (request code 2). */
    public void requestLocationPermission(Activity activity) {
        // Both permissions are asked for together, but readLocationState checks only the fine one,
        // so holding coarse alone still reads as 2.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
    }

    /** Without the permission asks for it; with location services off opens their settings. */
    public void requestLocationAccess(Activity activity) {
        // State 0 does nothing, since location is already usable.
        int state = readLocationState();
        if (state == 2) {
            requestLocationPermission(activity);
        } else if (state == 1) {
            // The settings screen is started plainly, not for a result, so the state must be read
            // again, e.g. by refresh, once the driver comes back.
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    /** Moves the map to the last known fix, as a fix the driver asked for. */
    public void centerOnLocation() {
        // getLastLocation can yield null when no fix is cached; in that case the map does not
        // move.
        locationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    // true marks this fix as one the driver asked for, unlike the false sent by
                    // live updates.
                    locationLiveData.setValue(new com.cybedex.common.model.LocationResult(location, true));
                }
            }
        });
    }

    public int readLocationState() {
        // The permission is checked before the settings, so with no permission and services off
        // the result is 2, not 1.
        if (ContextCompat.checkSelfPermission(MyleApplication.instance, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return 2;
        }
        return locationSettings.isEnabled() ? 0 : 1;
    }

    /** Whether the device's location services are on. */
    public static class LocationSettings {
        public boolean isEnabled() {
            LocationManager manager = (LocationManager) MyleApplication.instance.getSystemService(Context.LOCATION_SERVICE);
            // A missing LocationManager counts as off, which gives state 1.
            return manager != null && LocationManagerCompat.isLocationEnabled(manager);
        }
    }
}
