/*
 * Owns the app's notification channels and posts two kinds of notification: a new-ride request
 * with a custom expanded view under id 5, and a driver status message under id 1. It wraps the
 * application context as a lazily created singleton and caches the NotificationManager in manager.
 * The constructor fills that cache, which is what lets later direct reads of manager succeed.
 * createChannels creates the four current channels once per instance and deletes older channel
 * ids, and canNotify reports whether notifications can reach the user across API levels. Both
 * notifications use createContentIntent, so tapping either one opens the startup screen.
 */
package app.map;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.AudioAttributes;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.R;
import com.cybedex.driver2.ui.main.StartupActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;


public class NotificationHelper extends ContextWrapper {

    @SuppressLint("StaticFieldLeak")
    public static NotificationHelper instance;

    /**
     * Cached system NotificationManager: filled by the constructor through getNotificationManager
     * and read directly by the other methods.
     */
    public NotificationManager manager;

    public NotificationChannel permissionChannel;
    public NotificationChannel driverChannel;
    public NotificationChannel newRideChannel;
    public NotificationChannel pushChannel;

    /**
     * The most recent driver notification, kept after it is posted.
     */
    public Notification lastNotification;

    public NotificationHelper(Context base) {
        super(base);
        getNotificationManager();
    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(MyleDriverApplication.instance);
                }
            }
        }

        return instance;
    }

    /**
     * From O onward, returns false if notifications are off for the app or if any single channel
     * has importance NONE, so one muted channel makes the whole check fail. Below O, it uses the
     * compat check from N, and on older versions it queries the post-notification app-op.
     */
    public boolean canNotify() {
        boolean canNotify = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = manager;
            if (notificationManager == null) {
                canNotify = false;
            }
            if (notificationManager != null) {
                if (!notificationManager.areNotificationsEnabled()) {
                    canNotify = false;
                }
                for (NotificationChannel channel : manager.getNotificationChannels()) {

                    if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        canNotify = false;
                    }
                }
            }
        } else {
            final String CHECK_OP_NO_THROW = "checkOpNoThrow";
            final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

            Context context = MyleDriverApplication.instance;

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                canNotify = notificationManager.areNotificationsEnabled();
            } else {
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                try {
                    // checkOpNoThrow and OP_POST_NOTIFICATION are not in the public SDK, so they
                    // are looked up by reflection. The static field is read with a dummy receiver,
                    // which is ignored for static fields.
                    Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                    Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

                    int value = (Integer) opPostNotificationValue.get(Integer.class);
                    // Any mode other than MODE_ALLOWED counts as blocked. If reflection throws,
                    // the exception is swallowed and the result stays true.
                    if ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) != AppOpsManager.MODE_ALLOWED) {
                        canNotify = false;
                    }
                } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException ignored) {

                }
            }
        }
        return canNotify;
    }

    /**
     * Does nothing when no manager is cached.
     */
    public final void cancelNotification(int id) {
        if (manager != null) {
            manager.cancel(id);
        }
    }

    /**
     * NotificationChannel exists only from API 26, so this may run only on O or later. Each create
     * step first checks its field, so repeated calls on one instance do not recreate a channel.
     */
    public void createChannels() {
        createPushChannel();
        createDriverChannel();
        createNewRideChannel();

        if (permissionChannel == null) {
            permissionChannel = new NotificationChannel("grant_permission",
                    getApplicationContext().getString(R.string.notification_channel_name_permission),
                    NotificationManager.IMPORTANCE_HIGH);
            permissionChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            permissionChannel.setSound(null, null);
            getNotificationManager().createNotificationChannel(permissionChannel);
        }

        // Deletes channel ids that are no longer used. None of them equals an id created above, so
        // a channel made earlier in this call is never removed.
        getNotificationManager().deleteNotificationChannel("Myle_Notif");
        getNotificationManager().deleteNotificationChannel("com.cybedex.driver2.LOCATION");
        getNotificationManager().deleteNotificationChannel("driver_notifications");
        getNotificationManager().deleteNotificationChannel("driver_notifications_2");
        getNotificationManager().deleteNotificationChannel("push_notifications");
        getNotificationManager().deleteNotificationChannel("new_ride_notifications");
    }

    public void createDriverChannel() {
        if (driverChannel == null) {
            // Default importance and no sound, for the ongoing status message.
            driverChannel = new NotificationChannel("driver_notifications_3",
                    getApplicationContext().getString(R.string.notification_channel_name_driver),
                    NotificationManager.IMPORTANCE_DEFAULT);
            driverChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            driverChannel.setSound(null, null);
            getNotificationManager().createNotificationChannel(driverChannel);
        }
    }

    public void createNewRideChannel() {
        if (newRideChannel == null) {
            // High importance and no channel sound; RideManager plays the ride-request sound
            // itself through MediaPlayer.
            newRideChannel = new NotificationChannel("new_ride_notifications_2",
                    getApplicationContext().getString(R.string.notification_channel_name_new_ride),
                    NotificationManager.IMPORTANCE_HIGH);
            newRideChannel.enableLights(true);
            newRideChannel.setSound(null, null);
            getNotificationManager().createNotificationChannel(newRideChannel);
        }
    }

    public void createPushChannel() {
        if (pushChannel == null) {
            pushChannel = new NotificationChannel("push_notifications_2",
                    getApplicationContext().getString(R.string.notification_channel_name_push),
                    NotificationManager.IMPORTANCE_HIGH);
            pushChannel.enableLights(true);
            pushChannel.enableVibration(true);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            // Registers the channel with the system under the id "push_notifications_2".
            getNotificationManager().createNotificationChannel(pushChannel);
        }
    }

    /**
     * Fetches the system service on first use and returns the cached one afterwards.
     */
    public NotificationManager getNotificationManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * Cancels id 5 first, so an earlier request notification is replaced. With a push message,
     * title and message come from its data map. A message lacking those keys gives null text,
     * because Map.get returns null. Without a push message, the string resources are used.
     */
    public void showNewRideNotification(RemoteMessage pushMessage) {
        cancelNotification(5);

        String title = getString(R.string.notification_new_ride_request_title);
        String message = getString(R.string.notification_new_ride_request_message);
        if (pushMessage != null) {
            Map<String, String> body = pushMessage.getData();
            title = body.get("title");
            message = body.get("message");
        }

        // The custom layout becomes the expanded content inside the system's decorated frame.
        @SuppressLint("RemoteViewLayout") RemoteViews customView = new RemoteViews(getPackageName(), R.layout.notification_ride_request_layout_small);
        customView.setTextViewText(R.id.title, title);
        customView.setTextViewText(R.id.message, message);

        // The channel id must match the one created in createNewRideChannel.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "new_ride_notifications_2");
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher_transparent);
        notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        notificationBuilder.setCustomBigContentView(customView);
        // Not auto-cancelled, so tapping opens the app but leaves the notification in place until
        // id 5 is cancelled, as RideManager.clearPendingState does.
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSound(null);
        notificationBuilder.setContentIntent(createContentIntent(this));

        Notification notification = notificationBuilder.build();

        // Nothing is posted when no manager is cached.
        NotificationManager notificationManager = manager;
        if (notificationManager != null) {
            notificationManager.notify(5, notification);
        }
    }

    /**
     * Reuses id 1, so each call replaces the previous status message, and setOnlyAlertOnce stops
     * the updates from alerting again. It calls manager directly and relies on the constructor
     * having cached it.
     */
    public void showDriverNotification(String message) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "driver_notifications_3");
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
        notificationBuilder.setContentIntent(createContentIntent(this));
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher_transparent);
        notificationBuilder.setContentText(message);
        lastNotification = notificationBuilder.build();
        manager.notify(1, lastNotification);
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means every caller shares one PendingIntent for
     * StartupActivity, updated in place. FLAG_IMMUTABLE is added only from M, the level that
     * introduced it.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public static PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent(context, StartupActivity.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }
}
