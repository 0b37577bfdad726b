/*
 * Checks the screen that asks a driver for the draw-over-other-apps permission during an active
 * ride. The shared helper, answer, signs a driver in and starts a ride with the permission off. It
 * lets OverlayPermissionHelper launch the screen, taps yes on its dialog and checks that the
 * system overlay setting for this package is opened for a result. It then sets the permission to
 * the wanted answer and returns from the setting, after which the tests read the helper's
 * permission LiveData, whether the screen finishes and, on a denial, the reminder notification.
 */
package com.cybedex.driver2.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import com.cybedex.driver2.BackendApp;
import com.cybedex.driver2.MyleDriverApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;

import app.map.NotificationHelper;
import app.map.OverlayPermissionHelper;
import app.signature.OverlayPermissionDialog;

/** The prompt for drawing over other apps that a ride in the background needs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class RequestOverlayPermissionActivityTest {

    private final MyleDriverApplication app = MyleDriverApplication.instance;

    @Test
    public void thePromptOpensTheSystemSettingAndReportsTheAnswer() throws IOException {
        OverlayPermissionHelper helper = OverlayPermissionHelper.getInstance();
        // Each test signs in with its own phone number; a grant leaves the helper's permission
        // value true and the screen closing itself.
        RequestOverlayPermissionActivity screen = answer("15550180001", true).get();

        assertTrue(helper.permissionData.getValue());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDeniedAnswerDuringARideLeavesAReminder() throws IOException {
        ActivityController<RequestOverlayPermissionActivity> screen = answer("15550180002", false);
        NotificationManager manager = NotificationHelper.getInstance().manager;
        // The denied case is checked after the screen has been paused, stopped and destroyed: the
        // helper's value is false and notification id 6 is on the grant_permission channel.
        screen.pause().stop().destroy();

        assertFalse(OverlayPermissionHelper.getInstance().permissionData.getValue());
        assertEquals("grant_permission", shadowOf(manager).getNotification(6).getChannelId());
    }

    /** A driver with an active ride and no overlay permission is prompted, opens the setting and comes back. */
    private ActivityController<RequestOverlayPermissionActivity> answer(String phone, boolean grant) throws IOException {
        // The permission starts off so that showOverlayPermissionPrompt returns true and starts
        // the screen through the application, where getNextStartedActivity finds its intent.
        ShadowSettings.setCanDrawOverlays(false);
        BackendApp.signIn(phone);
        BackendApp.startRide();

        assertTrue(OverlayPermissionHelper.getInstance().showOverlayPermissionPrompt(app));
        Intent prompt = shadowOf(app).getNextStartedActivity();
        ActivityController<RequestOverlayPermissionActivity> controller =
                Robolectric.buildActivity(RequestOverlayPermissionActivity.class, prompt).setup();
        RequestOverlayPermissionActivity screen = controller.get();
        ((OverlayPermissionDialog) ShadowDialog.getLatestDialog()).binding.yesButton.performClick();

        Intent setting = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.getAction());
        assertEquals("package:" + app.getPackageName(), setting.getDataString());

        ShadowSettings.setCanDrawOverlays(grant);
        // The result comes back as RESULT_CANCELED whether or not permission was granted, so the
        // screen must judge the answer from the permission itself, not from the result code;
        // idling then runs the work the result posts.
        shadowOf(screen).receiveResult(setting, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        return controller;
    }
}
