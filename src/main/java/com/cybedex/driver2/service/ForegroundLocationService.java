/*
 * Keeps the driver app running as a foreground service that drives periodic location work, shows a
 * driver-status notification, and shows a floating ride-control overlay over other apps while the
 * app is in the background. onCreate fetches the shared singletons and creates the handler. Each
 * onStartCommand builds the overlay if it is missing, enters the foreground, posts the state-check
 * and periodic location tasks on that handler, and subscribes LiveData observers tied to this
 * service's lifecycle. Those observers react to login, driver status, messages, ride status,
 * directions and counters by rescheduling updates, showing toasts, relaunching StartupActivity or
 * navigation, and updating the overlay. tearDown, run from onTaskRemoved and onDestroy, removes
 * the overlay and cancels the handler tasks.
 */
package com.cybedex.driver2.service;

import app.location.LocationServiceBinder;
import app.location.LocationStateCheckTask;
import app.location.PeriodicLocationTask;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.Observer;

import app.bottomsheet.FloatingMenuView;
import app.map.LocationUpdateManager;
import app.map.NavigatorHelper;
import app.map.NotificationHelper;
import app.map.OverlayPermissionHelper;
import app.map.RideManager;
import app.observer.EventListenerWrapper;
import app.session.SessionManager;
import api.DriverApi;
import driver.repository.DriverRepository;
import driver.repository.LocationHolder;
import component.AppComponent;

import com.cybedex.common.model.Event;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.Counter;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.model.api.Directions;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.model.api.Waypoint;
import com.cybedex.driver2.ui.main.StartupActivity;

import java.util.List;

import controls.RideControlButtonListener;

public class ForegroundLocationService extends LifecycleService {
    public boolean unusedFlag;
    public LocationUpdateManager locationManager;
    public DriverApi driverApi;
    public DriverRepository accountHolder;
    public NotificationHelper notificationHelper;
    public FloatingMenuView rideControlOverlay;
    public RideManager rideController;
    public OverlayPermissionHelper permissionChecker;
    public LocationHolder cache;
    /**
     * Set true by every onStartCommand and false by tearDown.
     */
    public boolean running;
    /**
     * Created with this service; tearDown clears binder.service, so a client still holding the
     * binder no longer reaches this instance.
     */
    public final LocationServiceBinder binder = new LocationServiceBinder(this);
    /**
     * onDestroy casts this to EventListenerWrapper wrapping a LocationServiceConnection, so any
     * other implementation would fail that cast.
     */
    public ServiceListener listener;
    /**
     * Created in onCreate, so it exists before onStartCommand or tearDown post or remove tasks on
     * it.
     */
    public Handler handler;
    /**
     * Only one periodic task is tracked: scheduleUpdate removes the previous one before posting
     * its replacement.
     */
    public Runnable updateTask;
    public Runnable restartTask;
    /**
     * A null value is ignored; only an explicit false stops the service, and stopSelf leads to
     * onDestroy and so to tearDown.
     */
    public final Observer<Boolean> stopWhenInactiveObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean loggedIn) {
            if (loggedIn != null && !loggedIn) {
                stopSelf();
            }
        }
    };

    /**
     * Runs on each driver-status change: it refreshes the notification text and picks the location
     * update interval.
     */
    public final Observer<Integer> driverStatusObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer status) {
            ForegroundLocationService.this.updateNotificationStatus();
            ForegroundLocationService.this.updateLocationScheduleByStatus(status);
        }
    };

    public final Observer<Event> messageObserver = new Observer<Event>() {
        @Override
        public void onChanged(Event event) {
            boolean markerFence = MyleDriverApplication.instance.inForeground;
            String message = event != null ? event.toString() : null;

            // Toasts are only shown while the app is in the background and the overlay exists; in
            // the foreground the app's own screens handle the event.
            if (event == null || markerFence || rideControlOverlay == null) {
                return;
            }

            Bundle bundle = event.getBundle();
            if (bundle != null) {
                String contentText = bundle.getString("message");
                Toast toast = Toast.makeText(MyleDriverApplication.instance, contentText, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.show();
            }
        }
    };

    public final Observer<RideStatus> rideStatusObserver = new Observer<RideStatus>() {
        @Override
        public void onChanged(RideStatus rideStatus) {
            boolean mapFence;

            String message = rideStatus != null ? rideStatus.toString() : null;
            // A new pending ride while the app is in the background brings StartupActivity forward
            // so the driver sees the request.
            if (rideStatus != null && rideStatus.getStatus().equals("pending")) {
                mapFence = MyleDriverApplication.instance.inForeground;
                if (!mapFence) {
                    launchStartupActivity();
                }
            } else if (rideStatus != null && (rideStatus.getStatus().equals("finished") || rideStatus.getStatus().equals("canceled") || rideStatus.getStatus().equals("company_canceled") || rideStatus.getStatus().equals("driver_canceled") || rideStatus.getStatus().equals("user_canceled"))) {
                clearRideOverlay();
                mapFence = MyleDriverApplication.instance.inForeground;
                String statusText;
                if (!mapFence) {
                    statusText = rideStatus.getStatus();
                    launchStartupActivity();
                }
            }

            // The overlay also receives null, and a null status additionally clears the
            // navigator's current navigation data.
            if (rideControlOverlay != null) {
                rideControlOverlay.setRideStatus(rideStatus);
            }

            if (rideStatus == null) {
                NavigatorHelper.getInstance().navigationEvents.setValue(null);
            }
        }
    };

    public final Observer<Boolean> overlayVisibilityObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean refresh) {
            // The emitted value is ignored; every emission re-evaluates the overlay through
            // showOverlay.
            showOverlay();
        }
    };

    public final Observer<Boolean> rideStartedObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean hide) {
            boolean shouldHide = hide;
            if (shouldHide && ForegroundLocationService.this.rideControlOverlay != null) {
                ForegroundLocationService.this.rideControlOverlay.hideIfOffline();
            }
        }
    };

    public final Observer<Boolean> updateRideAttemptObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean attempt) {
            if (rideControlOverlay != null) {
                rideControlOverlay.setUpdateRideAttempt(attempt);
            }
        }
    };

    /**
     * The first waypoint of the last directions seen; it suppresses relaunching navigation for the
     * same stop.
     */
    public Waypoint lastWaypoint;
    public final Context context = this;

    public final Observer<Directions> directionsObserver = new Observer<Directions>() {
        @Override
        public void onChanged(Directions directions) {
            boolean shouldLaunchNavigation;

            // When directions become null in the background, lastWaypoint is kept, so a return of
            // the same first waypoint does not relaunch navigation; in the foreground it is
            // cleared.
            if (directions == null && !MyleDriverApplication.instance.inForeground) {
                return;
            } else if (directions == null) {
                lastWaypoint = null;
                return;
            }

            List<Waypoint> waypointList = directions.getWaypoints();
            if (waypointList.size() >= 1) {
                shouldLaunchNavigation = true;
                Waypoint waypoint = waypointList.get(0);
                // Example: with lastWaypoint A, waypoints [A, B] give no relaunch; once they
                // become [B], B differs from A and navigation is launched for the new stop.
                if (waypoint == null || waypoint.equals(lastWaypoint)) {
                    shouldLaunchNavigation = false;
                }

                String currentWaypointInfo = waypoint != null ? waypoint.toString() : null;
                String previousWaypointInfo = lastWaypoint != null ? lastWaypoint.toString() : null;
                NavigatorHelper.NavigationData navigationData;
                RideStatus rideStatus;

                // Updated even when no navigation is launched, so the next comparison is against
                // the newest first waypoint.
                lastWaypoint = waypoint;
                navigationData = NavigatorHelper.getInstance().navigationEvents.getValue();
                // Navigation is only relaunched when navigation data already exists, and the
                // target is the current ride status position.
                if (navigationData != null) {
                    rideStatus = rideController.rideStatusData.getValue();
                    // Only navigate again when the first waypoint has changed
                    if (rideStatus != null && shouldLaunchNavigation) {
                        NavigatorHelper.getInstance().launchNavigation(context, rideStatus.getLatLng(), waypoint.isDropoff());
                    }
                }
            }
        }
    };

    public final Observer<Counter> counterObserver = new Observer<Counter>() {
        @Override
        public void onChanged(Counter counter) {
            if (rideControlOverlay != null) {
                rideControlOverlay.getRideControlView().setCounter(counter);
            }
        }
    };

    public ForegroundLocationService() {
    }

    public final void tearDown() {
        if (rideControlOverlay != null) {
            if (rideControlOverlay.windowManager != null) {
                try {
                    // Removal errors are caught and dropped, so tearDown still cancels the tasks
                    // and clears state after them.
                    rideControlOverlay.windowManager.removeView(rideControlOverlay);
                } catch (Exception error) {
                    String message = error.toString();
                }
            }
            rideControlOverlay = null;
        }

        // Both handler tasks are removed so no location work keeps running after teardown.
        running = false;
        if (updateTask != null) {
            handler.removeCallbacks(updateTask);
        }
        locationManager.locationReady.setValue(false);
        if (restartTask != null) {
            handler.removeCallbacks(restartTask);
        }
        binder.service = null;
        // Broadcasts the restart action after cleanup; which component acts on it is decided by
        // whichever receiver listens for it.
        Intent intent = new Intent("com.cybedex.driver2.restartservice");
        sendBroadcast(intent);
    }

    public final void clearRideOverlay() {
        if (rideControlOverlay != null) {
            rideControlOverlay.hideIfOffline();
        }
    }

    /**
     * Does nothing unless the session is logged in, so a logged-out driver is not pulled back into
     * the app.
     */
    public final void launchStartupActivity() {
        if (SessionManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(this.getApplicationContext(), StartupActivity.class);
            // Required to start an activity from a service context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void updateNotificationStatus() {
        Integer currentStatus = SessionManager.getInstance().counter.getValue();
        // A counter value of 1 leaves the notification unchanged; 2 shows the online text, and
        // null or any other value shows the offline text.
        if (currentStatus == null || currentStatus.intValue() != 1) {
            boolean online = currentStatus != null && currentStatus.intValue() == 2;
            if (notificationHelper != null) {
                int textResId = online ? R.string.driver_status_online : R.string.driver_status_offline;
                String newStatus = this.getString(textResId);
                notificationHelper.showDriverNotification(newStatus);
            }
        }
    }

    private void updateLocationScheduleByStatus(Integer status) {
        if (status == null || status.intValue() != 1) {
            // Status 2 maps to scheduleUpdate(true), a 10 second interval; null or any value other
            // than 1 and 2 maps to 20 seconds; 1 keeps the current schedule.
            int currentStatus = status != null && status.intValue() == 2 ? 1 : 0;
            scheduleUpdate(currentStatus != 0);
        }
    }

    public final void showOverlay() {
        boolean mapFence = MyleDriverApplication.instance.inForeground;
        locationManager.refresh();
        // While the app is in the foreground the overlay is hidden; it is only shown when the app
        // is in the background.
        if (mapFence) {
            clearRideOverlay();
        } else if (permissionChecker.needsOverlayPrompt(context)) {
            RideStatus rideStatusData = rideController.rideStatusData.getValue();
            if (rideStatusData != null) {
                PendingRide pendingRide = rideStatusData.getPendingRide();
                if (pendingRide != null) {
                    // An in-progress ride that needs a signature hides the overlay instead of
                    // showing it.
                    if (pendingRide.needsSignature() && pendingRide.getStatus() != null && pendingRide.getStatus().equals("in_progress")) {
                        clearRideOverlay();
                    } else if (rideControlOverlay != null && rideControlOverlay.connectivity.hasPermission()) {
                        // getParent is null only while the view is not yet attached; adding an
                        // attached view to the WindowManager again raises an error.
                        if (rideControlOverlay.getParent() == null) {
                            // Android O and later reject TYPE_SYSTEM_ALERT for app overlays, so
                            // TYPE_APPLICATION_OVERLAY is used there.
                            int layoutType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                            // With FLAG_NOT_TOUCH_MODAL and FLAG_NOT_FOCUSABLE, touches outside the
                            // overlay and key input still reach the app underneath.
                            WindowManager.LayoutParams parms = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, layoutType, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888);
                            // Top-start gravity makes the layout x and y offsets from the top-left
                            // corner, matching the saved position restored below.
                            parms.gravity = Gravity.TOP | Gravity.START;
                            if (rideControlOverlay.windowManager != null) {
                                rideControlOverlay.windowManager.addView(rideControlOverlay, parms);
                            }
                            FloatingMenuView.Position position = rideControlOverlay.preferences.getFloatingButtonPosition();
                            if (position != null) {
                                rideControlOverlay.updatePosition(position);
                            }
                        }
                        // The view may still be attached but hidden by an earlier
                        // clearRideOverlay, so visibility is restored separately from attaching.
                        if (rideControlOverlay.getVisibility() != View.VISIBLE) {
                            rideControlOverlay.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    public final void scheduleUpdate(boolean online) {
        if (updateTask != null) {
            handler.removeCallbacks(updateTask);
        }
        // Example: online gives 10000 ms and offline gives 20000 ms; the delay goes to
        // PeriodicLocationTask, and the task itself is posted to run at once.
        long delay = online ? 10000L : 20000L;

        updateTask = new PeriodicLocationTask(this, delay);
        handler.post(updateTask);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Dispatch ON_START to the service lifecycle before handing out the binder
        super.onBind(intent);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponent component = (AppComponent) MyleDriverApplication.instance.getComponent();
        cache = component.locationHolderProvider.get();
        driverApi = component.driverApiProvider.get();
        accountHolder = DriverRepository.getInstance();
        locationManager = LocationUpdateManager.getInstance();
        notificationHelper = NotificationHelper.getInstance();
        rideController = RideManager.getInstance();
        permissionChecker = OverlayPermissionHelper.getInstance();
        NavigatorHelper.getInstance();
        // Asks the location holder to update as soon as the service exists, before any start
        // command.
        cache.updateLocation();
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        tearDown();

        if (listener != null) {
            EventListenerWrapper wrapper = (EventListenerWrapper) listener;

            ((MyleDriverApplication.LocationServiceConnection) wrapper.listener).outer.locationService = null;
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        running = true;
        // Survives repeated start commands, so the overlay and its button listener are created
        // only once per teardown cycle.
        if (rideControlOverlay == null) {
            rideControlOverlay = new FloatingMenuView(this);
            rideControlOverlay.getRideControlView().setOnButtonClickListener(new RideControlButtonListener(this, 1));
            RideStatus rideStatus = rideController.rideStatusData.getValue();
            rideControlOverlay.setRideStatus(rideStatus);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.getInstance().createChannels();
        }

        Integer statusCode = SessionManager.getInstance().counter.getValue();
        boolean newStatus = statusCode != null && statusCode.intValue() == 2;
        String statusText = getString(newStatus ? R.string.driver_status_online: R.string.driver_status_offline);
        notificationHelper.showDriverNotification(statusText);
        Notification notification = notificationHelper.lastNotification;

        // startForeground only runs when NotificationHelper has produced a notification.
        if (notification != null) {
            startForeground(1, notification);
        }

        // A repeated start command replaces the state-check task instead of stacking another copy
        // on the handler.
        if (restartTask != null) {
            handler.removeCallbacks(restartTask);
        }

        restartTask = new LocationStateCheckTask(this);
        handler.post(restartTask);

        // LiveData ignores a repeated observe with the same observer and the same owner, so later
        // start commands add no duplicates; the observers become active once this service's
        // lifecycle reaches STARTED.
        SessionManager.getInstance().loggedInLiveData.observe(this, stopWhenInactiveObserver);
        SessionManager.getInstance().counter.observe(this, driverStatusObserver);
        MyleDriverApplication.instance.messageEvents.observe(this, messageObserver);
        rideController.rideStatusData.observe(this, rideStatusObserver);
        MyleDriverApplication.instance.overlayRefresh.observe(this, overlayVisibilityObserver);
        MyleDriverApplication.instance.hideOverlayRequest.observe(this, rideStartedObserver);
        accountHolder.loadingRide.observe(this, updateRideAttemptObserver);
        accountHolder.directionsLive.observe(this, directionsObserver);
        rideController.arrivalCounterData.observe(this, counterObserver);
        Account account = accountHolder.accountLive.getValue();
        // The first schedule is based on the account's driver online flag; driverStatusObserver
        // may replace it once the status counter delivers a value.
        boolean driverOnline = account != null && account.getDriver() != null && account.getDriver().getOnline();

        scheduleUpdate(driverOnline);
        locationManager.locationReady.setValue(true);

        // LifecycleService dispatches ON_START from here, which activates the observers registered
        // above.
        super.onStartCommand(intent, flags, startId);

        RideManager controller = this.rideController;
        // Polling is started only if it is not already active, so repeated start commands do not
        // start it twice.
        if (controller.rideStatusData != null && !controller.pollingActive) {
            controller.startPolling();
        }

        showOverlay();
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again.
        return LifecycleService.START_STICKY;
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // The service may keep existing after its task is removed; a later onDestroy runs tearDown
        // again, finds the overlay already null and sends the restart broadcast a second time.
        tearDown();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        String intentString = intent != null ? intent.toString() : null;
        // Defers to LifecycleService, so the default return value decides whether onRebind is
        // called.
        return super.onUnbind(intent);
    }

    /**
     * Declares no methods; the only use of a listener here is the cast in onDestroy.
     */
    public interface ServiceListener {
    }
}
