/*
 * Holds the driver's ride state: the active ride status and the pending ride request as LiveData,
 * two countdowns on a Handler, and repeating polls against DriverRepository. A new pending ride
 * starts a countdown, a notification, a sound and a wake lock, and CounterTickListener and
 * clearPendingState undo them when the request ends. Stop updates go through updateRideStatus,
 * which saves the active status to preferences, and the preference listener copies it back into
 * rideStatusData, so preferences act as the shared store. The constructor restores the saved
 * status and subscribes to session login and status changes.
 */
package app.map;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;

import androidx.lifecycle.MutableLiveData;

import callbacks.ArrivalCountdownListener;
import callbacks.RideSoundCallback;
import app.ui.listeners2.DataObserver;
import app.ui.listeners2.SelectionObserver;
import app.ui.screens.MapViewModel;
import app.session.SessionManager;
import app.session.TimeProvider;
import app.util.SingleLiveEvent;
import timber.log.Timber;
import core.AppPreferences;
import dates.DateFormatter;
import driver.repository.DriverRepository;

import com.google.firebase.messaging.RemoteMessage;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.Counter;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.model.api.Stop;

import java.util.Date;

public class RideManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    @SuppressLint("StaticFieldLeak")
    public static RideManager instance;

    public String currentPendingRideId;
    public final RideSoundPlayer soundPlayer;
    public final AppPreferences preferences;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the manager, and every
     * poll and countdown runs on that thread.
     */
    public final Handler handler = new Handler();
    public final DriverRepository rideRepository = DriverRepository.getInstance();

    /**
     * Ticks a Counter every 100 ms, adding 100 to its progress and posting it to counterData,
     * until the counter reports it is finished. Then finish stops further ticks, posts the final
     * value and notifies the listener.
     */
    public static class Countdown implements Runnable {
        public final Counter counter;
        public final Handler handler;
        public final MutableLiveData<Counter> counterData;
        public OnFinishedListener onFinishedListener;

        public Countdown(Handler handler, Counter counter, MutableLiveData<Counter> counterData) {
            this.counterData = counterData;
            this.counter = counter;
            this.handler = handler;
        }

        /**
         * Can also be called from outside to stop early. The listener still runs then, so an early
         * stop triggers the same end-of-countdown handling. With a null counter, nothing is posted
         * and no listener is called.
         */
        public void finish() {
            handler.removeCallbacks(this);
            if (counter == null) {
                return;
            }

            counterData.postValue(counter);
            if (onFinishedListener != null) {
                onFinishedListener.onFinished(counter);
            }
        }

        @Override
        public void run() {
            if (counter == null) {
                finish();
                return;
            }
            if (counter.getIsFinished()) {
                finish();
                return;
            }

            counter.incrementProgress(100);
            counterData.postValue(counter);
            // Re-posts itself, so the loop continues until finish removes it.
            handler.postDelayed(this, 100);
        }

        public interface OnFinishedListener {
            void onFinished(Counter counter);
        }
    }

    public int pendingTimeoutMs = 30 * 1000; // 30 seconds;

    public Countdown pendingCountdown;
    public Countdown arrivalCountdown;

    public PowerManager.WakeLock wakeLock;

    public MutableLiveData<RideStatus> rideStatusData = new MutableLiveData<>();
    public MutableLiveData<RideStatus> pendingRideStatusData = new MutableLiveData<>();
    public MutableLiveData<Counter> pendingCounterData = new MutableLiveData<>();
    public MutableLiveData<Counter> arrivalCounterData = new MutableLiveData<>();

    public MutableLiveData<Boolean> wakeLockState = new MutableLiveData<>();
    public MutableLiveData<RemoteMessage> remoteMessageData = new MutableLiveData<>();

    public SingleLiveEvent<RideStatus> pendingRideResults = new SingleLiveEvent<>();
    public SingleLiveEvent<PendingRide> signatureRequests = new SingleLiveEvent<>();

    /**
     * Delays between repeated fetchNextRides calls and between repeated fetchStops calls.
     */
    public int ridePollIntervalMs = 30 * 1000; // 30 seconds;
    public int counterPollIntervalMs = 30 * 1000; // 30 seconds;
    /** Set from the pools response; no loop polls pools. */
    public int poolsPollInterval = 30 * 1000;
    /**
     * Delay between checkRideRequest calls while the heartbeat runs.
     */
    private static final int HEARTBEAT_INTERVAL_MS = 5 * 1000; // 5 seconds
    public boolean pollingActive;

    public static RideManager getInstance() {
        if (instance == null) {
            synchronized (RideManager.class) {
                if (instance == null) {
                    instance = new RideManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each poll task re-posts itself after fetching, so once posted it repeats until
     * removeCallbacks removes it.
     */
    public final Runnable ridePollTask = new Runnable() {
        @Override
        public void run() {
            rideRepository.fetchNextRides();
            handler.postDelayed(this, ridePollIntervalMs);
        }
    };

    public final Runnable countdownPollTask = new Runnable() {
        @Override
        public void run() {
            rideRepository.fetchStops();
            handler.postDelayed(this, counterPollIntervalMs);
        }
    };

    public final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            rideRepository.checkRideRequest();
            handler.postDelayed(this, HEARTBEAT_INTERVAL_MS);
        }
    };

    public RideManager() {
        SessionManager sessionManager = SessionManager.getInstance();
        if (RideSoundPlayer.instance == null) {
            synchronized (RideSoundPlayer.class) {
                if (RideSoundPlayer.instance == null) {
                    RideSoundPlayer.instance = new RideSoundPlayer(null);
                }
            }
        }
        soundPlayer = RideSoundPlayer.instance;
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        preferences = AppPreferences.instance;
        ((SharedPreferences) preferences.preferences).registerOnSharedPreferenceChangeListener(this);

        RideStatus status = preferences.getActiveRideStatus();
        rideStatusData.setValue(status);
        if (status != null && status.getPendingRide() != null) {
            // Remembering the id lets onStopUpdated tell an update of this ride from a different
            // stop.
            currentPendingRideId = status.getPendingRide().getId();
        }

        // Passing the restored status through updateRideStatus restarts the arrival countdown if
        // the saved ride is still arriving.
        updateRideStatus(status);

        // observeForever needs no lifecycle owner, so both observers stay attached for as long as
        // the singleton exists.
        sessionManager.loggedInLiveData.observeForever(new DataObserver(this, 1));

        sessionManager.counter.observeForever(new SelectionObserver(this, 1));

    }

    /**
     * Cancels the active ride with reason "no_show"; does nothing when there is no active ride.
     */
    public void markNoShow(MapViewModel viewModel) {
        RideStatus rideStatus = rideStatusData.getValue();
        if (rideStatus == null) {
            return;
        }

        PendingRide pendingRide = rideStatus.getPendingRide();
        if (pendingRide == null) {
            return;
        }

        rideRepository.cancelRide(pendingRide, "no_show", viewModel);
    }

    /**
     * A null ride clears the pending request. A ride equal to the one already pending is ignored.
     * For example, if two polls both return ride A, only the first starts the alert.
     */
    public void onPendingRideReceived(PendingRide pendingRide) {
        if (pendingRide == null) {
            setRideStatus(null);
            return;
        }
        RideStatus currentStatus = pendingRideStatusData.getValue();
        boolean pendingRideExists = currentStatus != null && currentStatus.getPendingRide() != null;
        boolean newPendingRide = !pendingRideExists || !currentStatus.getPendingRide().equals(pendingRide);
        if (!newPendingRide) {
            return;
        }

        RideStatus rideStatus = new RideStatus(pendingRide);
        // Only a "pending" status starts the countdown, notification, sound and wake lock; any
        // other status is only published.
        if (rideStatus.getStatus().equals("pending")) {
            // Finishing the previous countdown runs its CounterTickListener, which clears the old
            // alert and nulls pendingCountdown.
            cancelPendingCountdown();
            if (pendingCountdown == null) {
                if (rideStatus.getPendingRide() != null) {
                    Counter counter=null;
                    if(rideStatus.getPendingRide()!=null){
                        // The counter counts up from the pending ride's start time.
                        counter=new Counter(new Date(rideStatus.getPendingRideStartTime()),40000,Counter.Direction.UP);
                    }

                    // Ticks go to pendingCounterData; when the countdown finishes,
                    // CounterTickListener clears the request.
                    pendingCountdown = new Countdown(handler, counter, pendingCounterData);
                    pendingCountdown.onFinishedListener = new CounterTickListener(this);
                    handler.post(pendingCountdown);

                    // Uses the last stored push message for the text, or the default strings if
                    // none is stored.
                    NotificationHelper.getInstance().showNewRideNotification(remoteMessageData.getValue());

                    soundPlayer.callback = new RideSoundCallback(this);
                    // A new player is created for each request, with soundPlayer as its completion
                    // listener. create returns null if the sound cannot be prepared, and then no
                    // playback starts.
                    MediaPlayer player = MediaPlayer.create(MyleDriverApplication.instance, R.raw.sound_new_ride);
                    soundPlayer.mediaPlayer = player;
                    if (player != null) {
                        player.setOnCompletionListener(soundPlayer);
                    }
                    MediaPlayer currentPlayer = soundPlayer.mediaPlayer;
                    if (currentPlayer != null) {
                        currentPlayer.start();
                    }
                    soundPlayer.startAlert();
                    setWakeLockHeld(true);
                }
            }
        }
        // Published with postValue, so observers receive it on a later pass of the main loop.
        setRideStatus(rideStatus);
    }

    /**
     * Holding marks the driver available and acquires a new screen wake lock with a 40000 ms
     * timeout, so the lock releases itself even if release is never called. Releasing acts only
     * while the lock is still held, so after the timeout it also leaves availability unchanged.
     */
    public final void setWakeLockHeld(boolean shouldHold) {
        if (shouldHold) {
            setAvailability(true);
            PowerManager powerManager = (PowerManager) MyleDriverApplication.instance.getSystemService(Context.POWER_SERVICE);

            if (powerManager != null) {
                wakeLock = powerManager.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                        "com.example.driver2::NewRideWakelock"
                );
                wakeLock.acquire(40000L);
            }
        } else {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
                setAvailability(false);
            }
        }
    }

    /**
     * Handles one polled stop. A stop with the pending request's id clears that request. A stop
     * still "pending" stops there, and a finished stop refreshes stats. A stop with a new id
     * replaces the active status, the same id updates the ride inside the current status, and a
     * null stop clears both the status and the id. For example, with current id "a" and an
     * arriving stop "b", a new status is built from "b" and "b" becomes the current id.
     */
    public void onStopUpdated(Stop stop) {
        RideStatus pendingStatus = pendingRideStatusData.getValue();
        if (pendingStatus != null && stop != null && stop.getId().equals(pendingStatus.getPendingRide().getId())) {
            setRideStatus(null);
        }

        if (stop != null && stop.getStatus().equals("pending")) {
            return;
        }
        if (stop != null && stop.isFinished()) {
            rideRepository.fetchStats();
        }

        if (stop != null && !stop.getId().equals(currentPendingRideId)) {
            PendingRide pendingRide = PendingRide.fromStop(stop);
            updateRideStatus(new RideStatus(pendingRide));
        } else if (stop != null) {
            RideStatus rideStatus = rideStatusData.getValue();
            if (rideStatus != null) {
                PendingRide pendingRide = PendingRide.fromStop(stop);
                if (pendingRide != null) {
                    rideStatus.setPendingRide(pendingRide);
                }
                updateRideStatus(rideStatus);
            } else {
                PendingRide pendingRide = PendingRide.fromStop(stop);
                updateRideStatus(new RideStatus(pendingRide));
            }
        } else {
            currentPendingRideId = null;
            updateRideStatus(null);
        }

        if (stop != null) {
            currentPendingRideId = stop.getId();
        }
    }

    public boolean arrivalTimerStarted = false;

    /**
     * For an "arriving" status whose pickup time has passed, starts one arrival countdown that
     * counts up from the pickup time; while arrivalTimerStarted is set, no second one starts. For
     * example, pickup at 1,000,000 ms and now at 1,120,000 ms give diff -120000, so the countdown
     * starts. Any other status, including null, finishes a running arrival countdown.
     */
    public final void updateRideStatus(RideStatus rideStatus) {
        if (rideStatus != null &&
                rideStatus.getStatus() != null &&
                rideStatus.getStatus().equals("arriving")
        ) {
            rideStatus.toString();
            rideStatus.getPendingRide();

            Date pickupDate = DateFormatter.parseDate(rideStatus.getPendingRide().getPickupAt());

            Date counterStart = DateFormatter.parseDate(rideStatus.getPendingRide().getPickupAt());

            Date now = new Date(TimeProvider.getInstance().now());

            Timber.d(String.valueOf(now.getTime()));
            Timber.d(String.valueOf(pickupDate.getTime()));

            long diff = pickupDate.getTime() - now.getTime();
            Timber.d(String.valueOf(diff));

            if (!arrivalTimerStarted && diff < 0) {
                Counter counterTest = new Counter(counterStart, 360000, Counter.Direction.UP);
                arrivalTimerStarted = true;

                arrivalCountdown = new Countdown(handler, counterTest, arrivalCounterData);
                arrivalCountdown.onFinishedListener = new ArrivalCountdownListener(this);
                handler.post(arrivalCountdown);
            }
        }else {
            if(arrivalCountdown != null){
                // finish also calls the arrival countdown's listener.
                arrivalCountdown.finish();
            }
        }
        // rideStatusData is not set here; it follows this saved value through
        // onSharedPreferenceChanged.
        preferences.setActiveRideStatus(rideStatus);
    }

    /**
     * Sets or clears the pending request. Clearing when nothing is pending returns early, and
     * clearing during a countdown finishes it first, so the notification, sound and wake lock
     * stop. getValue can still show the previous value shortly after a postValue.
     */
    public void setRideStatus(RideStatus rideStatus) {
        boolean rideStatusExists = pendingRideStatusData.getValue() != null;
        if (rideStatus == null && !rideStatusExists) {
            return;
        }
        if (rideStatus == null && pendingCountdown != null) {
            cancelPendingCountdown();
        }
        pendingRideStatusData.postValue(rideStatus);


    }

    public void setAvailability(boolean isAvailable) {
        wakeLockState.postValue(isAvailable);
    }

    /**
     * Runs only when logged in. Removing before posting keeps repeated calls from stacking
     * duplicate loops. Both polls fire at once and then repeat at their intervals.
     */
    public void startPolling() {
        if (!SessionManager.getInstance().isLoggedIn()) {
            return;
        }

        startLocationUpdates();

        handler.removeCallbacks(ridePollTask);
        handler.removeCallbacks(countdownPollTask);

        handler.post(ridePollTask);
        handler.post(countdownPollTask);

        pollingActive = true;
    }

    /**
     * The heartbeat runs only while the session counter value equals 2; any other value leaves it
     * stopped.
     */
    public final void startLocationUpdates() {
        handler.removeCallbacks(heartbeatTask);
        SessionManager sessionManager = SessionManager.getInstance();
        Integer currentStatus = sessionManager.counter.getValue();
        if (currentStatus != null && currentStatus.equals(2)) {
            handler.removeCallbacks(heartbeatTask);
            handler.post(heartbeatTask);
        }
    }

      /**
       * Stops all three repeating tasks; a running countdown is not affected.
       */
      public void stopPolling() {
        handler.removeCallbacks(heartbeatTask);
        handler.removeCallbacks(ridePollTask);
        handler.removeCallbacks(countdownPollTask);

        pollingActive = false;
    }

    /**
     * When a countdown exists, finish already runs CounterTickListener, which clears this same
     * state. Clearing here again covers the case where there is no countdown.
     */
    public void cancelPendingCountdown() {
        if (pendingCountdown != null) {
            pendingCountdown.finish();
        }
        clearPendingState();
    }

    /**
     * Cancels the request notification under id 5, the id used by showNewRideNotification, then
     * stops the alert sound, marks the driver unavailable and releases the wake lock.
     */
    public final void clearPendingState() {
        NotificationManager manager = NotificationHelper.getInstance().manager;
        if (manager != null) {
            manager.cancel(5);
        }
        soundPlayer.stopAlert();
        setAvailability(false);
        setWakeLockHeld(false);
    }

    /**
     * Moves the active ride to its target status. A move to "in_progress" for a ride that needs a
     * signature emits a signature request instead of calling the repository. Any other transition,
     * including a null target, goes to the repository.
     */
    public void advanceRideStatus(MapViewModel viewModel) {
        RideStatus rideStatus = rideStatusData.getValue();
        if (rideStatus == null) {
            return;
        }

        PendingRide pendingRide = rideStatus.getPendingRide();
        if (pendingRide == null) {
            return;
        }

        String statusTransition = rideStatus.getTargetStatus();
        boolean needsSignature = pendingRide.needsSignature();
        boolean pickingUpPassenger = statusTransition != null && statusTransition.equals("in_progress");

        if (pickingUpPassenger && needsSignature) {
            signatureRequests.setValue(pendingRide);
        } else {
            rideRepository.updateRideStatus(pendingRide, statusTransition, viewModel);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // On newer Android versions, clearing preferences reports a null key, which is ignored
        // here.
        if (key == null) {
            return;
        }
        // Only the active status key is mirrored into rideStatusData. setValue is valid here
        // because these listeners are called on the main thread.
        if (key.equals("active_ride_status")) {
            RideStatus status = preferences.getActiveRideStatus();
            rideStatusData.setValue(status);
        }
    }


}
