package app.map;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.w_2;

import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.location.LocationRequest;
import com.cybedex.common.model.api.UserLocation;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.MyleDriverApplication;

import j5.a1_2;
import j5.l_2;
import j5.n0_2;
import j5.o0_2;
import j5.p0_2;
import j5.q0_2;

import java.util.List;
import java.util.Objects;

import app.di.AppComponent;
import app.network.ErrorHandlingCallback;
import app.session.BaseLocationManager;
import app.session.SessionManager;
import app.util.AppConstants;
import driver.repository.DriverRepository;
import driver.repository.LocationHolder;
import driver.repository.UserLocationUpdateTask;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Tunes the location request to the driver's state, and stores and uploads locations in batches.
 */
public class LocationUpdateManager extends BaseLocationManager {

    public static LocationUpdateManager instance;
    public final w_2<Boolean> locationReady = new w_2<>();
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
        // Reads MyleDriverApplication.instance and its component, so getInstance must not run
        // before the application sets them up.
        this.repository = ((AppComponent) MyleDriverApplication.instance.getComponent()).locationHolderProvider.get();
        this.userSession =  DriverRepository.getInstance2();
    }

    @Override
    public void updateLocationRequest() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            return;
        }
        boolean userSessionOnline = this.userSession.isOnline();
        Object data = RideManager.getInstance().rideStatusData.d();
        boolean isDriveBooking = data != null;

        boolean tripInProgress = MyleDriverApplication.instance.tripInProgress;
        boolean fastUpdates = userSessionOnline;

        // Online gives 1000 ms between updates, offline 10000 ms.
        int intervalMs = fastUpdates ? 1000 : 10000;
        // High accuracy while online, on a trip or with ride status present; otherwise balanced
        // power.
        boolean wantHighAccuracy = isDriveBooking || tripInProgress || userSessionOnline;
        int logLevel = AppConstants.LOG_LEVEL;

        // Only re-register when the interval or accuracy actually changed
        if (requestStarted
                && intervalMs == requestIntervalMs
                && highAccuracy == wantHighAccuracy) {
            return;
        }
        // Stored before the looper check, so when the calling thread has no Looper nothing is
        // registered, yet the same settings are not tried again.
        requestIntervalMs = intervalMs;
        highAccuracy = wantHighAccuracy;
        requestStarted = true;

        LocationRequest locationRequest = new LocationRequest();
        locationRequest.o = true;
        long intervalMs2 = intervalMs;
        LocationRequest.Z0(intervalMs2);
        locationRequest.h = intervalMs2;
        // If j is unset, i becomes interval / 6 truncated: 1000 gives 166, 10000 gives 1666.
        if (!locationRequest.j) {
            locationRequest.i = (long) ((double) intervalMs2 / 6.0d);
        }
        LocationRequest.Z0(1000L);
        // Assigned unconditionally, so i ends at 1000 whatever the interval.
        locationRequest.j = true;
        locationRequest.i = 1000L;
        int quality = wantHighAccuracy ? LocationRequest.PRIORITY_HIGH_ACCURACY : LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
        // The ternary above always yields one of the four accepted priorities, so this never
        // throws here.
        if (quality != LocationRequest.PRIORITY_HIGH_ACCURACY && quality != LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY && quality != LocationRequest.PRIORITY_LOW_POWER && quality != LocationRequest.PRIORITY_NO_POWER) {
            throw new IllegalArgumentException("invalid quality: " + quality);
        }
        locationRequest.g = quality;

        // Callbacks are delivered on the calling thread's Looper; without one nothing is
        // registered.
        Looper myLooper = Looper.myLooper();
        if (myLooper != null) {
            h6.a_2 fusedLocationProviderClient = this.locationClient;
            h6.b_2 listener = this.locationListener;
            Objects.requireNonNull(fusedLocationProviderClient);
            zzba requestWrapper = new zzba(locationRequest, zzba.r, null, false, false, false, null, false, false, null, Long.MAX_VALUE);
            String simpleName = h6.b_2.class.getSimpleName();
            l5.k_2.i(listener, "Listener must not be null");
            j5.h_2 listenerHolder = new j5.h_2(myLooper, listener, simpleName);
            h6.e_2 callbacks = new h6.e_2(fusedLocationProviderClient, listenerHolder);
            h6.d_2 registerCall = new h6.d_2(fusedLocationProviderClient, callbacks, listener, null, requestWrapper, listenerHolder);

            l_2 builder = new l_2();
            builder.a = registerCall;
            builder.b = callbacks;
            builder.c = listenerHolder;
            builder.d = 2436;

            j5.h_2.a_2 key = listenerHolder.c;
            l5.k_2.i(key, "Key must not be null");

            p0_2 registerListenerMethod = new p0_2(builder, builder.c, null, true, builder.d);
            q0_2 unregisterListenerMethod = new q0_2(builder, key);

            o0_2 noOp = o0_2.g;
            l5.k_2.i(builder.c.c, "Listener has already been released.");

            j5.e_2 apiManager = fusedLocationProviderClient.j;
            Objects.requireNonNull(apiManager);
            m6.j_2<Void> taskSource = new m6.j_2<>();
            apiManager.g(taskSource, builder.d, fusedLocationProviderClient);

            a1_2 registration = new a1_2(new n0_2(registerListenerMethod,unregisterListenerMethod,noOp ),taskSource);
            Handler handler = apiManager.n;
            // Registration is queued to the API manager's handler and completes after this method
            // returns.
            handler.sendMessage(
                        handler.obtainMessage(8,
                        new j5.m0_2(registration,apiManager.i.get(),fusedLocationProviderClient)));
        }
    }

    @Override
    public void onLocationUpdate(UserLocation userLocation) {
        LocationHolder repo = this.repository;
        // Throws NullPointerException here if repository is null, before any thread starts.
        repo.getClass();
        // Each update is stored on its own new thread, so this returns at once and stores may
        // finish in any order.
        new Thread(new UserLocationUpdateTask(repo, userLocation)).start();
    }

    @Override
    public void checkLocationReady() {
        Boolean bool = this.locationReady.d();
        // Null counts as not ready, so requests keep starting until true is posted.
        if (!(bool != null && bool)) {
            this.startLocationRequest();
        }
    }

    public void uploadLocations() {
        // At most 50 pending locations per call; the rest wait for a later call.
        List locations = this.repository.locationStore.takePending(50);
        if (locations != null) {
            // An empty batch sends no request.
            if (locations.size() == 0) return;
            locations.size();
            int logLevel = AppConstants.LOG_LEVEL;

            String json = b0.i_2.c(locations);
            Call call = userSession.api.updateLocations(json);
            ErrorHandlingCallback<BaseResponse> callback = new ErrorHandlingCallback<BaseResponse>(null, false, false, null) {

                @Override
                public void onSuccess(Response<BaseResponse> response) {
                    BaseResponse baseResponse = response.body();
                    // Only a non-null body marks the batch uploaded; on error, exception or empty
                    // body the locations stay unmarked.
                    if (baseResponse != null) {
                        LocationHolder locationHolder = repository;
                        List list = locations;
                        locationHolder.locationStore.markUploaded(list);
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
