/*
 * In onCreate it publishes itself in the static field and registers for its own lifecycle
 * callbacks and a network change receiver. onAppForeground and onAppBackground flip inForeground
 * and push the new visibility into appVisible, plus a signal into overlayRefresh. The other
 * LiveData fields are created here but never written by this class. Subclasses supply permission
 * handling, token updates, logout and the listener.
 */
package com.cybedex.common;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.cybedex.common.model.Event;
import com.cybedex.common.receiver.NetworkConnectionStateReceiver;

import app.session.BaseLocationManager;
import app.session.PermissionListener;

/**
 * Application base: the process-wide instance and LiveData that screens and services observe, and
 * the foreground/background switch, which it tells apart by counting started activities.
 */
public abstract class MyleApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate runs, so static helpers such as MapSetup.init must not be called before
     * then.
     */
    public static MyleApplication instance;

    public BaseLocationManager locationProvider;

    public final MutableLiveData<Boolean> networkError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> appVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> multiWindowMode = new MutableLiveData<>();
    public final MutableLiveData<Event> events = new MutableLiveData<>();
    public final MutableLiveData<Event> messageEvents = new MutableLiveData<>();
    public final MutableLiveData<Boolean> overlayRefresh = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hideOverlayRequest = new MutableLiveData<>();
    public final MutableLiveData<Object> statusLive = new MutableLiveData<>();

    public boolean inForeground;
    /**
     * Raised in onActivityStarted before the foreground check and lowered in onActivityStopped
     * before the background check.
     */
    public int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        // CONNECTIVITY_ACTION broadcasts go to this receiver, and this class contains no call that
        // unregisters it.
        registerReceiver(new NetworkConnectionStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onAppForeground() {
        inForeground = true;
        // LiveData.setValue must run on the main thread, which is where the lifecycle callbacks
        // that call this method run.
        appVisible.setValue(true);
        // overlayRefresh receives true on both transitions, so observers can only treat it as a
        // change signal, not as a state.
        overlayRefresh.setValue(true);
    }

    public void onAppBackground() {
        inForeground = false;
        appVisible.setValue(false);
        overlayRefresh.setValue(true);
    }

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void onNewToken(String token);

    public abstract PermissionListener getPermissionListener();

    public abstract void logout();

    /** Fetches the account again; the driver app's repository does it. */
    public void reloadAccount() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // Only the first start after a background switch fires. For example, with one activity
        // open, starting a second one raises the count to 2 without another foreground call.
        if (!inForeground) {
            onAppForeground();
        }
    }

    /**
     * An activity stopped for a configuration change is recreated at once, so it does not send the
     * app to the background.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // Example: rotating the only activity stops it with isChangingConfigurations true. The
        // count drops to 0, but no background fires. The restart then raises the count to 1 while
        // inForeground is still true, so no foreground call fires either.
        if (startedActivities == 0 && !activity.isChangingConfigurations()) {
            onAppBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
