/*
 * Runs the application the manifest names, with no @Config override. It checks where the launcher
 * routes with and without a saved token, how the app tracks going to the background and coming
 * back (refresh timer, ride polling, restart job), that a configuration change is not a trip to
 * the background, and what logout clears. State lives in app-wide singletons such as
 * SessionManager, AppPreferences and DriverRepository, so each test sets what it needs first.
 */
package com.cybedex.driver2.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.cybedex.common.model.api.UserLocation;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.ui.login.LoginActivity;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.ui.main.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.session.SessionManager;
import core.AppPreferences;
import driver.repository.DriverRepository;

/** The app as the manifest starts it: MyleDriverApplication, then the launcher StartupActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final MyleDriverApplication app = MyleDriverApplication.instance;

    /**
     * StartupActivity only routes. It must finish at once, and launch pops the one activity it
     * started from the queue.
     */
    private Intent launch() {
        ActivityController<StartupActivity> startup = Robolectric.buildActivity(StartupActivity.class).setup();
        assertTrue(startup.get().isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void withoutTokenTheLoginScreenShows() {
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.getWindow().getDecorView().isShown());
    }

    @Test
    public void withTokenTheMainScreenShows() {
        // A saved token alone sends the launcher to MainActivity; the main screen itself is never
        // built.
        SessionManager.getInstance().saveAccessToken("token-1");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backgroundStartsTheRefreshTimerAndForegroundPollsAgain() {
        SessionManager.getInstance().saveAccessToken("token-1");
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(app.inForeground);

        // Stopping the only activity marks the app as in the background and stops ride polling. 30
        // minutes of looper time then set refreshPending.
        screen.pause().stop();
        assertFalse(app.inForeground);
        assertFalse(app.rideManager.pollingActive);
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        assertTrue(app.refreshPending);

        // Coming back clears the pending refresh, resumes polling and leaves exactly one scheduled
        // job.
        screen.restart().start().resume();
        assertTrue(app.inForeground);
        assertFalse(app.refreshPending);
        assertTrue(app.rideManager.pollingActive);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, jobs.getAllPendingJobs().size());
    }

    @Test
    public void aConfigurationChangeIsNoTripToTheBackground() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

        // configurationChange destroys and recreates the activity. Its stop must not count as
        // leaving, so even 30 minutes later no refresh is pending.
        screen.configurationChange(landscape);

        assertTrue(app.inForeground);
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        assertFalse(app.refreshPending);
    }

    @Test
    public void logoutClearsTheTokenTheTablesAndThePreferences() {
        SessionManager.getInstance().saveAccessToken("token-1");
        // A value other than the default is set, so the reset is visible: 3 before logout, 1
        // after.
        AppPreferences.instance.setMapLayers(3);
        DriverRepository repository = DriverRepository.getInstance();
        // An empty UserLocation is enough to make the table non-empty before logout.
        repository.sessionStore.locationStore.insertLocation(new UserLocation());

        app.logout();

        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertEquals(0, repository.sessionStore.locationStore.getRecentLocations(10).size());
        assertEquals(Integer.valueOf(1), AppPreferences.instance.getMapLayers());
    }
}
