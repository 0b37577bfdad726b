/*
 * Drives the foreground location service through Robolectric the way the app meets it, with the
 * test playing Android's and JobScheduler's parts by hand. A signed-in driver opens an activity,
 * the app binds and starts the service, and the test creates the service, routes the binding to it
 * and runs its start command. It then feeds GPS fixes and advances the main looper clock. The
 * tests check the notification, the uploaded position, the location request, the restart through a
 * job and the location-disabled view. newService must run before the app binds, and
 * runStartedService must run after the app has asked for the start.
 */
package com.cybedex.driver2.service;

import static com.cybedex.driver2.BackendApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationRequest;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;

import com.cybedex.driver2.BackendApp;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.R;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.ui.main.StartupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.DriverApi;
import app.driver.HomeFragment;
import app.map.LocationUpdateManager;
import app.network.ApiClient;
import driver.repository.DriverRepository;
import modules.AppModule;

/** The location service as the app starts, feeds, loses and restarts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class ForegroundLocationServiceTest {

    /**
     * Both are read once per test instance, and the LocationManager's shadow is what the tests use
     * to switch the provider and simulate fixes.
     */
    private final MyleDriverApplication app = MyleDriverApplication.instance;
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Reassigned by newService, so after a restart it holds the second service instance, not the
     * destroyed one.
     */
    private ServiceController<ForegroundLocationService> service;

    @Before
    public void locationOn() {
        // Set before any activity starts, so each test begins with location allowed and on; only
        // the disabled-state test turns the provider off later.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locations).setLocationEnabled(true);
        newService();
    }

    /** Android creates the service that the app starts and hands its binder to the app's connection. */
    private void newService() {
        // create() runs only onCreate; onStartCommand waits until runStartedService hands over the
        // app's intent.
        service = Robolectric.buildService(ForegroundLocationService.class).create();
        // A bind to this component returns this instance's binder, so the app's connection and the
        // test share service.get().
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ForegroundLocationService.class), service.get().binder);
    }

    /** Android's part once the app asked for the service: it runs the start command. */
    private void runStartedService() {
        // The shadow removes the intent it returns, so each start the app asks for can be run only
        // once.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundLocationService.class.getName(), started.getComponent().getClassName());
        service.withIntent(started).startCommand(0, 1);
    }

    @Test
    public void afterLoginTheServiceRunsInTheForegroundAndARideSendsTheLocation() throws IOException {
        // Each test signs in a different number, so the accounts in the backend are kept apart.
        BackendApp.signIn("15550160001");
        Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> app.locationService != null);
        runStartedService();

        assertEquals(1, shadowOf(service.get()).getLastForegroundNotificationId());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.driver_status_offline), shadowOf(notification).getContentText());
        assertEquals(StartupActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        report(40.7128, -74.0060);
        // The first fix is kept locally; 50 is only a fetch limit, and the count reaching 1 shows
        // it was stored.
        until(() -> DriverRepository.getInstance().sessionStore.locationStore.getRecentLocations(50).size() == 1);
        // Moves the device clock 11 s on, so the next fix carries a later time than the first.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        report(40.7306, -73.9352);
        until(() -> DriverRepository.getInstance().sessionStore.locationStore.getRecentLocations(50).size() == 2);
        BackendApp.startRide();
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);

        // A fix during a ride uploads the fixes kept before it, newest first: the newest is the driver's position.
        report(40.7128, -74.0060);
        // account() asks the backend again on each poll; it passes once the latitude is the second
        // kept fix, 40.7306, not the third fix's 40.7128.
        until(() -> Double.valueOf(40.7306).equals(account(new AppModule().driverApi()).getLat()));
    }

    @Test
    public void goingOnlineAndOfflineReTunesTheLocationRequest() throws IOException {
        BackendApp.signIn("15550160004");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> app.locationService != null);
        runStartedService();
        // The home screen is the first fragment MainActivity holds.
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().getFragments().get(0);
        // In the background only the driver's state sets the accuracy.
        main.pause().stop();
        for (boolean online : new boolean[]{true, false}) {
            home.viewModel.setOnlineStatus(online, true);
            // An account fetch sent before the change may answer after it, with the state from before.
            until(() -> ApiClient.instance.httpClient.dispatcher().runningCallsCount() == 0
                    && DriverRepository.getInstance().isOnline() == online);
            // The service refreshes the location every 10 s online and every 20 s offline.
            ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
            // Each re-tune adds a request, so the last one in the list is the current one.
            List<LocationRequest> requests = shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER);
            // Online gives 1000 ms and high accuracy; offline gives 10000 ms and low accuracy.
            assertEquals(online ? 1000 : 10000, requests.get(requests.size() - 1).getIntervalMillis());
            assertEquals(online, LocationUpdateManager.getInstance().highAccuracy);
        }
    }

    @Test
    public void killingTheServiceBroadcastsTheRestartAndTheJobStartsItAgain() throws Exception {
        BackendApp.signIn("15550160002");
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        Robolectric.buildActivity(StartupActivity.class).setup();
        // Opening StartupActivity must leave exactly one pending job, which runJob checks before
        // running it.
        runJob(jobs);
        until(() -> app.locationService != null);
        runStartedService();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // onDestroy must send the restart broadcast; the match is on the action string only.
        service.destroy();
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.cybedex.driver2.restartservice".equals(intent.getAction())));
        // Runs the broadcast's receiver, which must schedule the job again for the second runJob.
        ShadowLooper.idleMainLooper();
        // The restarted service needs its own binder registered before the job makes the app bind
        // again.
        newService();
        runJob(jobs);
        // This intent stays queued because runStartedService is not called a second time.
        assertEquals(ForegroundLocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void turningLocationOffShowsTheLocationDisabledState() throws IOException {
        BackendApp.signIn("15550160003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Lets the fragment's posted work run before the first visibility check.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.binding.myLocation.getVisibility());

        shadowOf(locations).setLocationEnabled(false);
        // The shadow does not send this broadcast when the setting changes, so the test sends what
        // Android would.
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, home.binding.myLocation.getVisibility());
    }

    /** A fix from the device's GPS, as Android reports it. */
    private void report(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Time and elapsed time come from the current clocks, so after idling 11 s the fix is
        // stamped 11 s later.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(fix);
        // Idling delivers the fix to listeners on the main looper before report returns.
        ShadowLooper.idleMainLooper();
    }

    private static com.cybedex.driver2.model.api.Driver account(DriverApi api) {
        try {
            // The checked IOException becomes an AssertionError, so the lambda given to until can
            // call this; a null body fails with a NullPointerException.
            return api.getAccount("1.0").execute().body().getDriver();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** JobScheduler's part: the one pending job runs in a new job service and leaves the list. */
    private static void runJob(JobScheduler jobs) throws Exception {
        assertEquals(1, jobs.getAllPendingJobs().size());
        JobInfo job = jobs.getAllPendingJobs().get(0);
        assertEquals(RestartServiceJobService.class.getName(), job.getService().getClassName());
        // Clears the list the way a started job leaves it, so the next runJob's count of 1 sees
        // only a newly scheduled job.
        jobs.cancelAll();
        // The constructor is hidden, so the first one with more than one parameter is taken by
        // reflection; int parameters get the job id, boolean ones false and all others null.
        Constructor<?> constructor = Arrays.stream(JobParameters.class.getDeclaredConstructors())
                .filter(c -> c.getParameterCount() > 1).findFirst().get();
        Object[] args = new Object[constructor.getParameterCount()];
        Class<?>[] types = constructor.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            args[i] = types[i] == int.class ? (Object) job.getId() : types[i] == boolean.class ? (Object) false : null;
        }
        constructor.setAccessible(true);
        // A fresh job service gets onStartJob directly, which must make the app start
        // ForegroundLocationService again.
        Robolectric.buildService(RestartServiceJobService.class).create().get().onStartJob((JobParameters) constructor.newInstance(args));
    }
}
