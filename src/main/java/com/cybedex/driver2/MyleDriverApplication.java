/*
 * Application class of the driver app that builds the shared managers and observers at startup,
 * handles moves between foreground and background and owns the connection to the foreground
 * location service. A 30-minute handler timer started on entering the background sets
 * refreshPending, and the next return to the foreground turns that flag into an account fetch. The
 * bound service is kept in locationService: the connection callback sets it, logout clears it, and
 * startLocationService reads it to decide whether to start and bind again. The static instance and
 * the handler are set at the start of onCreate, so members that use them must not run before it.
 */
package com.cybedex.driver2;

import app.location.LocationServiceBinder;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import modules.AppModule;

import com.bugsnag.android.Bugsnag;
import com.getkeepsafe.relinker.ReLinker;
import com.cybedex.common.MyleApplication;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.receiver.ServiceRestartReceiver;
import com.cybedex.driver2.service.ForegroundLocationService;

import java.io.File;

import app.observer.ActivityResultObserver;
import app.observer.AppStateObserver;
import app.observer.EventListenerWrapper;
import app.observer.BooleanStateObserver;
import app.observer.PaymentObserver;
import app.observer.ZoneChangeObserver;

import component.AppComponent;
import component.ComponentHolder;

import app.map.LocationUpdateManager;
import app.map.MapCleaner;
import app.map.NotificationHelper;
import app.map.OverlayPermissionHelper;
import app.map.RideManager;

import app.injection.AppDatabaseModule;

import sessionmodule.SessionModule;

import core.AppPreferences;

import playcore.ipc.PreferencesHolder;

import files.FileUtils;

import timber.log.Timber;

import app.session.PermissionListener;
import app.session.SessionManager;

import driver.repository.DriverRepository;


public class MyleDriverApplication extends MyleApplication {



    public ForegroundLocationService locationService;
    public SessionManager sessionManager;
    public RideManager rideManager;
    public LocationUpdateManager locationUpdateManager;
    public Handler handler;
    public boolean refreshPending;
    public ComponentHolder componentHolder;

    public static MyleDriverApplication instance;


    /**
     * 1 * 60 * 1000 * 30 = 1,800,000 ms, i.e. 30 minutes.
     */
    private static final long UPDATE_FREQUENCY_MILLIS = 1 * 60 * 1000
            * 30;

    public ServiceConnection serviceConnection = new LocationServiceConnection();

    public class LocationServiceConnection implements ServiceConnection {
        public final MyleDriverApplication outer = MyleDriverApplication.this;

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The binder is cast to LocationServiceBinder, so the service being bound must hand
            // out that type.
            MyleDriverApplication.this.locationService =
                    ((LocationServiceBinder) service).service;
            MyleDriverApplication.this.locationService.listener = new EventListenerWrapper(this);
        }

        /**
         * Disconnection leaves locationService unchanged.
         */
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    }

    // Marks the account data as stale every 30 minutes while the app is in the background.
    public final Runnable refreshTimer = new Runnable() {
        @Override
        public void run() {
            refreshPending = true;
            cancelRefresh();
            // The timer first removes any other queued copy of itself and then re-posts itself, so
            // it keeps firing every 30 minutes with one pending copy at most.
            handler.postDelayed(this, UPDATE_FREQUENCY_MILLIS);
        }
    };

    public Integer cachedValue;

    public boolean permissionGranted;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A Handler created without a Looper argument uses the looper of the calling thread;
        // onCreate runs on the main thread, so refreshTimer runs there too.
        handler = new Handler();
        ReLinker.loadLibrary(this, "bugsnag-ndk");
        ReLinker.loadLibrary(this, "bugsnag-plugin-android-anr");
        Bugsnag.start(this);

        // Double-checked lazy creation of the preferences singleton; logout repeats the same
        // block, so whichever runs first creates it.
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        PreferencesHolder preferencesHolder = AppPreferences.instance;
        // On the first run, remove everything left in the app's data directory except the native libraries.
        if (((SharedPreferences) preferencesHolder.preferences).getBoolean("first_run", true)) {
            File cache = getCacheDir();
            if (cache.getParent() != null) {
                File appDir = new File(cache.getParent());
                if (appDir.exists()) {
                    String[] children = appDir.list();
                    if (children != null) {
                        for (String s : children) {
                            if (!s.equals("lib")) {
                                FileUtils.deleteRecursively(new File(appDir, s));
                            }
                        }
                    }
                }
            }
            SharedPreferences.Editor editor = ((SharedPreferences) preferencesHolder.preferences).edit();
            editor.putBoolean("first_run", false);
            // commit writes synchronously, so the flag is stored before onCreate goes on, and
            // later launches skip the cleanup.
            editor.commit();
        }

        permissionGranted = PermissionListener.isGranted();


        AppModule appModule = new AppModule();
        AppDatabaseModule databaseModule = new AppDatabaseModule(this);
        SessionModule sessionModule = new SessionModule(this);
        componentHolder = new AppComponent(appModule, sessionModule, databaseModule, null);

        DriverRepository driverRepository = DriverRepository.getInstance();
        sessionManager = SessionManager.getInstance();
        rideManager = RideManager.getInstance();
        // The same manager is stored in the inherited locationProvider and in
        // locationUpdateManager.
        locationProvider = locationUpdateManager = LocationUpdateManager.getInstance();


        Timber.plant(new Timber.DebugTree());


        // observeForever needs no lifecycle owner, and none of these observers is removed here, so
        // they stay registered for the life of the process.
        driverRepository.accountLive.observeForever(new ActivityResultObserver(this, 0));
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.getInstance().createChannels();
        }
        locationUpdateManager.locationState.observeForever(new ZoneChangeObserver(this, driverRepository));
        OverlayPermissionHelper.getInstance().permissionData.observeForever(new BooleanStateObserver(this, driverRepository));
        driverRepository.paymentStore.store.observeAll().observeForever(new PaymentObserver(driverRepository, 0));
        sessionManager.loggedInLiveData.observeForever(new AppStateObserver(this, 0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is forwarded only when a listener has been set on the helper.
        if (OverlayPermissionHelper.getInstance().permissionListener != null) {
            OverlayPermissionHelper.getInstance().permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        DriverRepository.getInstance().sendDeviceInfo(refreshedToken);
    }

    @Override
    public void reloadAccount() {
        DriverRepository.getInstance().fetchAccount();
    }

    @Override
    public PermissionListener getPermissionListener() {
        return OverlayPermissionHelper.getInstance();
    }


    @Override
    public void onAppBackground() {
        super.onAppBackground();
        // Any earlier timer is cancelled and the flag cleared before posting, so only an unbroken
        // 30 minutes in the background marks the data stale: back after 10 minutes means no fetch,
        // back after 45 minutes means fetchAccount runs.
        cancelRefresh();
        refreshPending = false;
        handler.postDelayed(refreshTimer, 60000 * 30);

        RideStatus rideStatus = rideManager.pendingRideStatusData.getValue();
        // A pending ride raises a notification when the app leaves the foreground; onAppForeground
        // cancels the notification with id 5 in the same case.
        if (rideStatus != null && rideStatus.getStatus().equals("pending")) {
            NotificationHelper.getInstance().showNewRideNotification(rideManager.remoteMessageData.getValue());
        }

        // Tracking starts in the background, and polling stops only when there is no current ride
        // status.
        locationUpdateManager.startTracking();
        if ((RideStatus) rideManager.rideStatusData.getValue() == null) {
            rideManager.stopPolling();
        }
    }


    @Override
    public void onAppForeground() {
        super.onAppForeground();
        ServiceRestartReceiver.Companion.schedule(this);


        // Coming back stops the timer, and the account is fetched only if the timer has fired at
        // least once.
        cancelRefresh();
        if (refreshPending) {
            DriverRepository.getInstance().fetchAccount();
            refreshPending = false;
        }
        RideStatus rideStatus = rideManager.pendingRideStatusData.getValue();
        if (rideStatus != null && rideStatus.getStatus().equals("pending")) {
            NotificationManager notificationManager = NotificationHelper.getInstance().manager;
            if (notificationManager != null) {
                notificationManager.cancel(5);
            }
        }
        // Polling restarts on every return to the foreground.
        rideManager.startPolling();
    }

    @Override
    public synchronized void logout() {
        sessionManager.saveAccessToken("");
        if (locationService != null) {
            // The field is cleared after stopSelf so that startLocationService starts and binds
            // the service anew.
            locationService.stopSelf();
            locationService = null;
        }
        DriverRepository.getInstance().clearCaches();
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        AppPreferences.instance.reset();
        LocationUpdateManager.getInstance().clear();
        LocationUpdateManager.getInstance().history.clear();
        MapCleaner.getInstance().clear();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the component lazily with the same modules as onCreate if it has not been built yet.
     */
    public ComponentHolder getComponent() {
        if (componentHolder == null) {
            AppModule appModule = new AppModule();
            AppDatabaseModule databaseModule = new AppDatabaseModule(MyleDriverApplication.this);
            SessionModule sessionModule = new SessionModule(MyleDriverApplication.this);
            componentHolder = new AppComponent(appModule, sessionModule, databaseModule, null);
        }
        return componentHolder;
    }

    public void startLocationService() {

        // Does nothing unless a user is logged in.
        if (!sessionManager.isLoggedIn()) {
            return;
        }

        boolean locationServiceRunning = false;
        // The service counts as running only when it is bound and reports running; otherwise it is
        // started as a foreground service and bound with BIND_IMPORTANT. From API 26,
        // ContextCompat uses startForegroundService, which requires the service to call
        // startForeground soon after it starts.
        if (locationService != null && locationService.running) {
            locationServiceRunning = true;
        }
        if (locationService == null || locationServiceRunning == false) {
            Intent locationServiceIntent = new Intent(MyleDriverApplication.this, ForegroundLocationService.class);
            ContextCompat.startForegroundService(MyleDriverApplication.this, locationServiceIntent);
            bindService(new Intent(this, ForegroundLocationService.class), serviceConnection, BIND_IMPORTANT);
        }
    }

    public final void cancelRefresh() {
        // Removes every queued post of refreshTimer; it is called before each new post so the
        // timer never runs twice in parallel.
        handler.removeCallbacks(refreshTimer);
    }


}
