/*
 * Static slot instance and field firebaseClient start null and are filled only by outside
 * assignment.
 */
package app.session;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Holds the messaging client that device registration asks for its token; without one no token
 * is asked for.
 */
public class DeviceRegistrar {
    public static DeviceRegistrar instance;

    public FirebaseMessaging firebaseClient;
}
