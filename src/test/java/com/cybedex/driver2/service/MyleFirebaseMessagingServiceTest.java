/*
 * Makes the calls the messaging library would make on MyleFirebaseMessagingService and checks the
 * results on the BackendApp server and in the notifications shown. The service is built with the
 * test object, before sign-in, so each test signs in first and only then calls onNewToken or
 * onMessageReceived. Work that reaches the server is awaited with until. Notifications are read
 * from NotificationHelper's manager through its shadow.
 */
package com.cybedex.driver2.service;

import static com.cybedex.driver2.BackendApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.cybedex.driver2.BackendApp;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.ui.main.StartupActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Map;

import app.map.NotificationHelper;
import modules.AppModule;

/** Push messages as the messaging host hands them to the app's service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class MyleFirebaseMessagingServiceTest {

    private final MyleDriverApplication app = MyleDriverApplication.instance;
    /**
     * Only onCreate has run; each test instance gets its own service.
     */
    private final MyleFirebaseMessagingService push =
            Robolectric.buildService(MyleFirebaseMessagingService.class).create().get();

    @Test
    public void aNewTokenRegistersTheDevice() throws IOException {
        BackendApp.signIn("15550170001");

        push.onNewToken("push-token-1");

        // The device record appears only once registration reaches the server, so the token is
        // read after the wait.
        until(() -> BackendApp.server.backend.device("15550170001") != null);
        assertEquals("push-token-1", BackendApp.server.backend.device("15550170001").get("token").getAsString());
    }

    @Test
    public void aRideRequestOpensTheOfferOnTheServer() throws IOException {
        BackendApp.signIn("15550170002");
        // The driver goes online and a ride is offered before the push. The pending ride must then
        // be that offer, not anything taken from the push's own text.
        new AppModule().driverApi().updateAccountState(true).execute();
        String ride = BackendApp.offerRide();

        push.onMessageReceived(new RemoteMessage(Map.of("type", "ride_request", "title", "New ride", "message", "5th Ave")));

        until(() -> app.rideManager.pendingRideStatusData.getValue() != null);
        assertEquals(ride, app.rideManager.pendingRideStatusData.getValue().getPendingRide().getId());
        // The offer is posted under id 5 on the new_ride_notifications_2 channel and opens
        // StartupActivity.
        Notification offer = shadowOf(NotificationHelper.getInstance().manager).getNotification(5);
        assertEquals("new_ride_notifications_2", offer.getChannelId());
        assertEquals(StartupActivity.class.getName(),
                shadowOf(offer.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aNotificationPayloadIsShownAndAnEmptyOneClearsIt() throws IOException {
        BackendApp.signIn("15550170003");
        NotificationManager manager = NotificationHelper.getInstance().manager;

        push.onMessageReceived(new RemoteMessage(Map.of("type", "news"), new RemoteMessage.Notification("Bonus", "Double fares tonight")));
        // A notification payload with a title and body is shown under id 0 on
        // push_notifications_2.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("push_notifications_2", shown.getChannelId());

        // A second message of the same type with an empty title and body cancels id 0 instead of
        // posting a blank notification.
        push.onMessageReceived(new RemoteMessage(Map.of("type", "news"), new RemoteMessage.Notification("", "")));
        assertNull(shadowOf(manager).getNotification(0));
    }
}
