/*
 * Replaces the application class for Robolectric tests. Each onCreate clears static singletons,
 * starts an in-process BackendServer on a free port, points ApiClient at it and creates the
 * manifest's content providers before the app's own startup runs. The static helpers then work on
 * that server and the app. signIn registers a driver and stores the token, offerRide and startRide
 * put a ride on the server, and until pumps the main looper while background calls finish. Every
 * helper reads the static server, so onCreate must have run first.
 */
package com.cybedex.driver2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.cybedex.driver2.service.RestartServiceJobService;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;


import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import api.AuthApi;
import api.DriverApi;
import app.clipboard.ClipboardToast;
import app.map.BottomNavTabManager;
import app.map.HeatmapManager;
import app.map.LocationUpdateManager;
import app.map.MapCleaner;
import app.map.NavigatorHelper;
import app.map.NotificationHelper;
import app.map.OverlayPermissionHelper;
import app.map.RideManager;
import app.map.RideSoundPlayer;
import app.network.ApiClient;
import app.session.DeviceRegistrar;
import app.session.SessionManager;
import app.session.TimeProvider;
import backend.BackendServer;
import core.AppPreferences;
import driver.repository.DriverRepository;
import modules.AppModule;
import unnamed.AccessTokenHolder;

/**
 * The app as a new process starts it, with the backend stand-in on this machine. Robolectric keeps
 * one class loader for all tests, so the singletons that an earlier test's app made are dropped
 * first; the server is started before the app hands out its API clients.
 */
public class BackendApp extends MyleDriverApplication {
    /**
     * Static so that tests and the helpers below reach the current app's server. It is replaced by
     * each onCreate and stopped in onTerminate.
     */
    public static BackendServer server;

    @Override
    public void onCreate() {
        // Cleared before super.onCreate, so the app's startup builds new instances rather than
        // reusing ones tied to the previous test's server and session.
        dropSingletons();
        try {
            // Port 0 lets the system pick a free port; the server's URL is read back from it
            // below.
            server = BackendServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Set before super.onCreate, so clients made during the app's startup point at this test's
        // server.
        ApiClient.instance = new ApiClient(server.url(), false);
        // The system creates the manifest's content providers (Picasso's) before the app; Robolectric doesn't.
        try {
            // Each provider declared in the app's own package info is created by class name with
            // its ProviderInfo. A class that can't be loaded fails the app's start.
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** Also at the end, so that a later test's app (not this one) doesn't start signed in. */
    private static void dropSingletons() {
        DriverRepository.instance = null;
        SessionManager.instance = null;
        RideManager.instance = null;
        LocationUpdateManager.instance = null;
        NotificationHelper.instance = null;
        OverlayPermissionHelper.instance = null;
        NavigatorHelper.instance = null;
        HeatmapManager.instance = null;
        AppPreferences.instance = null;
        AccessTokenHolder.instance = null;
        RideSoundPlayer.instance = null;
        MapCleaner.instance = null;
        DeviceRegistrar.instance = null;
        // A receiver field rather than an instance, but it is kept across tests in the same way,
        // so it is cleared here too.
        RestartServiceJobService.restartReceiver = null;
        TimeProvider.instance = null;
        BottomNavTabManager.instance = null;
        ClipboardToast.instance = null;
    }

    @Override
    public void onTerminate() {
        // The server is stopped first and the singletons are cleared last, so the next test's app
        // starts without this app's session or instances.
        server.stop();
        super.onTerminate();
        dropSingletons();
    }

    /** Signs a new driver up with an SMS code through the app's AuthApi and keeps the token. */
    public static void signIn(String phone) throws IOException {
        // Each call runs synchronously with execute(), so each step has finished on the server
        // before the next one starts.
        AuthApi auth = new AppModule().authApi();
        auth.requestSmsCode(phone, "sms").execute();
        // The code is read from the server's backend rather than from a message, then sent back as
        // the driver would type it.
        String code = server.backend.smsCode(phone);
        auth.verifySmsCode(phone, code).execute();
        // registerAccount takes the verified code again together with the driver's name. The token
        // in its answer is what signs the app in.
        String token = auth.registerAccount(Map.of("phone_number", phone, "verification_code", code,
                "first_name", "Ann", "last_name", "Lee")).execute().body().getToken();
        // Saved through SessionManager, so the app's later calls are made as this driver.
        SessionManager.getInstance().saveAccessToken(token);
    }

    /** A rider's request near Manhattan, offered to online drivers; returns the ride's id. */
    public static String offerRide() {
        JsonObject request = new JsonObject();
        request.addProperty("start_lat", 40.75);
        request.addProperty("start_lon", -73.99);
        request.addProperty("destination_lat", 40.70);
        request.addProperty("destination_lon", -73.95);
        request.addProperty("start_address", "5th Ave");
        // The server returns its own record of the ride; only the id is handed back.
        return server.backend.offerRide(request).get("id").getAsString();
    }

    /** The signed-in driver goes online and accepts an offered ride; the app learns of it by its my-stops poll. */
    public static void startRide() throws IOException {
        DriverApi api = new AppModule().driverApi();
        // The driver goes online (account state true) before accepting the ride.
        api.updateAccountState(true).execute();
        api.acceptRide(offerRide()).execute();
        // A fetch still in flight may have been answered before the ride, and the app asks again only after it.
        until(() -> !DriverRepository.getInstance().fetchingStops);
        // One new fetch is then started by hand, so its answer is sure to include the accepted
        // ride.
        DriverRepository.getInstance().fetchStops();
        // A non-null status in RideManager means the app now holds the ride as active.
        until(() -> RideManager.getInstance().rideStatusData.getValue() != null);
    }

    /** Runs the main looper, as the app's calls answer on other threads, until the condition holds. */
    public static void until(BooleanSupplier condition) {
        // A time limit rather than a count of turns: on a loaded machine the server answers slowly.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            // Each turn runs the main looper's queued tasks, which carry answers posted by
            // background threads, then sleeps 10 ms to give those threads time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Checked again after the loop, so a condition still false after 30 s fails here instead
        // of the method returning quietly.
        assertTrue(condition.getAsBoolean());
    }
}
