package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service (push comes from Google's servers through the
 * Play services app, which can't be had here): the two calls through which the messaging host
 * hands a message or a new registration token to the app's service. Here the host is whoever
 * calls them.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding gets null here, while the real service returns its own binder.
        return null;
    }
}
