/*
 * Manages the driver's location updates as a singleton on top of BaseLocationManager.
 * updateLocationRequest picks the update interval and accuracy from online status, foreground
 * state and ride status, and registers with the location client only when these change. Each
 * location update is handed to a UserLocationUpdateTask on a new thread. uploadLocations sends a
 * batch of stored locations to the API and deletes them once the server answers with a body.
 */
package app.map;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.location.LocationRequest;
import com.cybedex.common.model.api.UserLocation;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.MyleDriverApplication;


import java.util.List;
import java.util.Objects;

import component.AppComponent;
import app.network.ErrorHandlingCallback;
import app.session.BaseLocationManager;
import app.session.SessionManager;
import driver.repository.DriverRepository;
import driver.repository.LocationHolder;
import driver.repository.UserLocationUpdateTask;
import retrofit2.Call;
import retrofit2.Response;

public class LocationUpdateManager extends BaseLocationManager {

    public static LocationUpdateManager instance;
    public final MutableLiveData<Boolean> locationReady = new MutableLiveData<>();
    public LocationHolder repository;
    public final DriverRepository userSession;

    public static LocationUpdateManager getInstance() {
        if (instance == null) {
            synchronized (LocationUpdateManager.class) {
                if (instance == null) {
                    instance = new LocationUpdateManager();
                }
            }
        }
        return instance;
    }

    public LocationUpdateManager() {
        // The LocationHolder comes from the application's component provider, so the application
        // instance must exist before the first getInstance call.
        this.repository = ((AppComponent) MyleDriverApplication.instance.getComponent()).locationHolderProvider.get();
        this.userSession =  DriverRepository.getInstance();
    }

    @Override
    public void updateLocationRequest() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            return;
        }
        boolean userSessionOnline = this.userSession.isOnline();
        Object data = RideManager.getInstance().rideStatusData.getValue();
        boolean isDriveBooking = data != null;

        boolean tripInProgress = MyleDriverApplication.instance.inForeground;
        boolean fastUpdates = userSessionOnline;

        // Online drivers get 1000 ms updates and everyone else 10000 ms. Example: offline, app in
        // foreground, no ride status gives 10000 ms with high accuracy, since being in the
        // foreground alone sets wantHighAccuracy.
        int intervalMs = fastUpdates ? 1000 : 10000;
        boolean wantHighAccuracy = isDriveBooking || tripInProgress || userSessionOnline;

        // Only re-register when the interval or accuracy actually changed
        if (requestStarted
                && intervalMs == requestIntervalMs
                && highAccuracy == wantHighAccuracy) {
            // requestStarted makes the very first call register even when the inherited fields
            // already hold matching values.
            return;
        }
        requestIntervalMs = intervalMs;
        highAccuracy = wantHighAccuracy;
        requestStarted = true;

        // The fastest interval is fixed at 1000 ms whatever the interval.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(intervalMs);
        locationRequest.setFastestInterval(1000L);
        int quality = wantHighAccuracy ? LocationRequest.PRIORITY_HIGH_ACCURACY : LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
        if (quality != LocationRequest.PRIORITY_HIGH_ACCURACY && quality != LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY && quality != LocationRequest.PRIORITY_LOW_POWER && quality != LocationRequest.PRIORITY_NO_POWER) {
            throw new IllegalArgumentException("invalid quality: " + quality);
        }
        locationRequest.setPriority(quality);

        // Updates are delivered on the calling thread's looper; on a thread without one nothing is
        // registered, while the fields above are updated either way.
        Looper myLooper = Looper.myLooper();
        if (myLooper != null) {
            // Registration is queued to the location client's handler and completes after this
            // method returns.
            locationClient.requestLocationUpdates(locationRequest, locationListener, myLooper);
        }
    }

    @Override
    public void onLocationUpdate(UserLocation userLocation) {
        LocationHolder repo = this.repository;
        // getClass() throws NullPointerException if the holder is null, before any thread starts.
        repo.getClass();
        // Each update starts its own thread, so the order in which updates are handled is not
        // fixed.
        new Thread(new UserLocationUpdateTask(repo, userLocation)).start();
    }

    @Override
    public void checkLocationReady() {
        Boolean bool = this.locationReady.getValue();
        // A null value counts as not ready, so the request starts on every call until
        // locationReady holds true.
        if (!(bool != null && bool)) {
            this.startLocationRequest();
        }
    }

    public void uploadLocations() {
        // Asks the store for recent locations with a limit of 50; null or an empty list ends the
        // call without any request.
        List locations = this.repository.locationStore.getRecentLocations(50);
        if (locations != null) {
            if (locations.size() == 0) return;
            locations.size();

            String json = util.ListConverters.toJson(locations);
            Call call = userSession.api.updateLocations(json);
            ErrorHandlingCallback<BaseResponse> callback = new ErrorHandlingCallback<BaseResponse>(null, false, false, null) {

                @Override
                public void onSuccess(Response<BaseResponse> response) {
                    BaseResponse baseResponse = response.body();
                    if (baseResponse != null) {
                        LocationHolder locationHolder = repository;
                        List list = locations;
                        // Deletes exactly the list that was sent, so locations stored after the
                        // read stay for a later upload; error and exception paths leave the store
                        // untouched.
                        locationHolder.locationStore.deleteLocations(list);
                    }
                }
                @Override
                public void onError(ErrorResponse errorResponse) {
                }
                @Override
                public void onException(Throwable th) {
                }
            };
            callback.notifyLoading = false;
            call.enqueue(callback);
        }
    }
}
