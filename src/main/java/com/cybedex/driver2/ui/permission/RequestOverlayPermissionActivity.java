/*
 * Prompts the driver for the draw-over-other-apps permission. onCreate shows an
 * OverlayPermissionDialog when OverlayPermissionHelper reports no permission, and closes the
 * screen as soon as RideManager's ride status becomes null. Choice 0 starts a TimeoutRunnable on
 * the handler, registers this screen as the helper's listener and opens the system overlay
 * settings. Any other choice, a back press or a permission result finishes the screen. onDestroy
 * stops the runnable and, if a ride is still active without the permission, posts an ongoing
 * notification that reopens this screen; onResume cancels it.
 */
package com.cybedex.driver2.ui.permission;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;

import androidx.lifecycle.Observer;

import com.cybedex.common.ui.base.BaseActivity;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.RideStatus;

import app.signature.BaseConfirmDialog;
import app.signature.OverlayPermissionDialog;
import handler.TimeoutRunnable;
import app.map.NotificationHelper;
import app.map.OverlayPermissionHelper;
import app.map.RideManager;
import app.session.PermissionListener;
import app.session.TimeProvider;
import androidx.core.app.NotificationCompat;

public class RequestOverlayPermissionActivity extends BaseActivity implements BaseConfirmDialog.Listener, PermissionListener.PermissionResultListener {
    public OverlayPermissionHelper permissionHelper;
    public NotificationHelper notificationHelper;

    public RideManager rideStatusHolder;
    public Handler handler;
    public Runnable timeoutRunnable;
    public long startTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        requestWindowFeature(Window.FEATURE_NO_TITLE);

        permissionHelper = OverlayPermissionHelper.getInstance();
        notificationHelper = NotificationHelper.getInstance();

        // Created in onCreate on the main thread, so the runnable posted in onChoice runs on the
        // main looper.
        handler = new Handler();
        // When the permission is already granted, no dialog appears and the screen stays open
        // until the ride status goes null or back is pressed.
        if (!permissionHelper.hasPermission()) {
            OverlayPermissionDialog signatureDialog = new OverlayPermissionDialog(this);
            signatureDialog.listener = this;
            signatureDialog.show();
        }

        rideStatusHolder = RideManager.getInstance();
        rideStatusHolder.rideStatusData.observe(this, new Observer<RideStatus>() {
            @Override
            public void onChanged(RideStatus rideStatus) {
                if (rideStatus == null) {
                    finish();
                    return;
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // timeoutRunnable is non-null only after onChoice(0), so there is something to remove only
        // in that case.
        if (timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }

        // Remind the user with a notification while a ride is active and the permission is still missing
        boolean permissionGranted = permissionHelper.hasPermission();
        RideStatus rideStatus = rideStatusHolder.rideStatusData.getValue();
        if (!permissionGranted && rideStatus != null) {
            NotificationHelper notificationHelper = this.notificationHelper;
            // Uses the grant_permission channel. The notification is ongoing and not
            // auto-cancelled, so it stays until cancelNotification(6) runs in onResume or in the
            // else branch below.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationHelper, "grant_permission");
            builder.setAutoCancel(false);
            builder.setOngoing(true);
            Intent intent = new Intent(notificationHelper, RequestOverlayPermissionActivity.class);
            // FLAG_IMMUTABLE exists only from API 23, hence the version check. Request code 0 with
            // UPDATE_CURRENT reuses one PendingIntent across repeated posts.
            builder.setContentIntent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PendingIntent.getActivity(notificationHelper, 0, intent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                    : PendingIntent.getActivity(notificationHelper, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            builder.setOnlyAlertOnce(true);
            builder.setContentTitle(notificationHelper.getString(R.string.dialog_grant_permission_title));
            builder.setContentText(notificationHelper.getString(R.string.dialog_grant_permission_overlay_subtitle));
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setSmallIcon(R.drawable.ic_launcher_transparent);
            Notification notification = builder.build();
            // Id 6 matches the id cancelled in onResume and in the else branch, so a repeat post
            // replaces the reminder rather than adding another.
            notificationHelper.manager.notify(6, notification);
        } else {
            // Reset state
            permissionHelper.overlayPromptShown = false;
            notificationHelper.cancelNotification(6);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opening this screen, for example from the notification, removes the reminder.
        notificationHelper.cancelNotification(6);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The listener registered in onChoice is cleared first. Any result then finishes the
        // screen, whatever its request code or grant values.
        permissionHelper.permissionListener = null;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.hasPermission();
        finish();
    }

    @Override
    public void onChoice(int choice) {
        // Only choice 0 proceeds. The null check starts the timeout runnable once per screen, with
        // startTime taken from TimeProvider and no posting delay.
        if (choice == 0) {
            if (this.timeoutRunnable == null) {
                TimeProvider timeProvider = TimeProvider.getInstance();
                this.startTime = timeProvider.now();
                this.timeoutRunnable = new TimeoutRunnable(this);
                this.handler.postDelayed(timeoutRunnable, 0L);
            }

            permissionHelper.permissionListener = this;

            // Prepare request intent
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            // Request code 3 is stored both as an extra and in the inherited requestCode field
            // before launching through activityResultLauncher.
            intent.putExtra("requestCode", 3);
            requestCode = 3;
            activityResultLauncher.launch(intent, null);

        } else {
            finish();
        }
    }
}
