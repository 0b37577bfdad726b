/*
 * Robolectric tests that drive the Home tab end to end. Each test signs a driver in through
 * BackendApp, sets server state through DriverApi or the backend object, opens the app from
 * StartupActivity and then acts on the bottom sheet and the buttons. Results are checked on both
 * sides: in the sheet's laid-out rows and in what the server reports back. BackendApp.until polls
 * a condition, so any step whose effect arrives through a network call or LiveData waits for it
 * instead of asserting at once. Server state that should show at startup must be set before
 * openHome.
 */
package app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.driver2.BackendApp;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.R;
import com.cybedex.driver2.service.ForegroundLocationService;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.ui.main.StartupActivity;
import com.cybedex.driver2.ui.settings.SettingsComponentActivity;
import com.cybedex.driver2.view.AccountSuspendedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import api.DriverApi;
import app.bottomsheet.DocumentsBottomSheet;
import app.bottomsheet.LocationDisabledAlert;
import app.bottomsheet.PendingRideView;
import app.bottomsheet.ReviewTermsView;
import app.bottomsheet.StatsView;
import app.session.TimeProvider;
import bottomsheet.DriverStatusView;
import core.AppPreferences;
import formatting.CurrencyFormatter;
import modules.AppModule;
import settings.CarsFragment;
import settings.LicensesFragment;
import settings.TermsFragment;
import store.PlayStoreReviewService;

/** The Home tab of a signed-in driver's MainActivity, from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class HomeTest {
    /**
     * The phone number the test driver signs up with; the backend calls in some tests pass it to
     * act on this driver.
     */
    private static final String PHONE = "+15550100001";

    private final Application app = MyleDriverApplication.instance;
    private DriverApi api;
    private MainActivity main;
    private HomeFragment home;
    /**
     * Set to false only by the permission test, so openHome skips the grant and the app has to ask
     * for it.
     */
    private boolean locationPermitted = true;

    /** Signs the driver up; the test then prepares the server before the app opens. */
    private void signIn() throws IOException {
        BackendApp.signIn(PHONE);
        // Built after sign-in; the tests use it to set and read server state directly, apart from
        // the UI.
        api = new AppModule().driverApi();
    }

    /** Adds a car, uploads its documents and makes it the driver's active car, through the driver API. */
    private void activeCar() throws IOException {
        // addCar returns the new car's id; every document the server lists for that car then gets
        // the same data URI before activation is asserted to succeed.
        String car = api.addCar("ABC123", "Black", "NY", null).execute().body().getCar().getId();
        for (com.cybedex.driver2.model.api.Document document : api.getCar(car).execute().body().getDocuments()) {
            api.updateDocument(document.getId(), "data:image/jpeg;base64,/9j/").execute();
        }
        assertTrue(api.activateCar(car).execute().isSuccessful());
    }

    /** Starts the app from its launcher activity with location permission given, on the Home tab. */
    private void openHome(boolean locationOn) {
        if (locationPermitted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // Location services are switched on or off before launch, so the app meets that state at
        // startup.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(locationOn);
        // The system hands the bound location service to the app, as a device would.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ForegroundLocationService.class),
                Robolectric.buildService(ForegroundLocationService.class).create().get().onBind(new Intent()));
        // setup() takes StartupActivity to the resumed state; it must start MainActivity, whose
        // intent is then taken from the started-activity queue to build the real one.
        Robolectric.buildActivity(StartupActivity.class).setup();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Fragment 0 of the pager is Home; its view exists only once the pager has created it.
        BackendApp.until(() -> main.getPagerAdapter().fragments.get(0).getView() != null);
        home = (HomeFragment) main.getPagerAdapter().fragments.get(0);
        // The sheet lists the account: its handle, then the driver's own row.
        BackendApp.until(() -> home.binding.bottomSheet.getAdapter() != null && home.binding.bottomSheet.getAdapter().getItemCount() > 1);
    }

    /** The sheet's row of that view class, as laid out on screen, or null. */
    private <T extends View> T row(Class<T> type) {
        RecyclerView list = home.binding.bottomSheet.getRecyclerView();
        // Width is fixed at 480 px and height left unspecified, so the list lays out its rows for
        // the search below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        // Returns the first attached child of that class; rows the adapter holds but hasn't laid
        // out aren't found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (type.isInstance(list.getChildAt(i))) {
                return type.cast(list.getChildAt(i));
            }
        }
        return null;
    }

    private boolean onlineOnServer() throws IOException {
        // Reads the online flag straight from the server's account response, whatever the screen
        // shows.
        return api.getAccount("4.3.8").execute().body().getDriver().getOnline();
    }

    /** Presses a button of the dialog on screen. */
    private static void press(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails at once if the latest dialog is no longer showing, since a click on it would do
        // nothing.
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        // Idling runs the main-thread work the click queued before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void goingOnlineAndOfflineSetsTheServersStateAndTheButton() throws IOException {
        signIn();
        activeCar();
        openHome(true);
        // With an active car and location on, the go-online button starts out visible.
        assertEquals(View.VISIBLE, home.binding.goOnline.getVisibility());

        home.binding.goOnline.performClick();
        // Waits for the status row to show the online text; the server flag and the hidden button
        // must then agree with it.
        BackendApp.until(() -> app.getString(R.string.bottom_sheet_driver_online).equals(text(row(DriverStatusView.class).title)));
        assertTrue(onlineOnServer());
        assertEquals(View.GONE, home.binding.goOnline.getVisibility());

        // Going offline is done from the status row's button, because goOnline is hidden while
        // online.
        row(DriverStatusView.class).button.performClick();
        BackendApp.until(() -> app.getString(R.string.bottom_sheet_driver_offline).equals(text(row(DriverStatusView.class).title)));
        assertFalse(onlineOnServer());
        assertEquals(View.VISIBLE, home.binding.goOnline.getVisibility());
    }

    @Test
    public void goingOnlineWithoutAnActiveCarOpensTheCars() throws IOException {
        signIn();
        // No activeCar call here, so the driver has no active car.
        openHome(true);

        home.binding.goOnline.performClick();

        // The click opens the settings activity on CarsFragment, named by its canonical class name
        // in the fragment extra, and the server stays offline.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsComponentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CarsFragment.class.getCanonicalName(), next.getStringExtra("fragment"));
        assertFalse(onlineOnServer());
    }

    @Test
    public void locationOffShowsTheAlertThatOpensLocationSettings() throws IOException {
        signIn();
        // Location services off at launch make the sheet show the disabled alert.
        openHome(false);

        LocationDisabledAlert alert = row(LocationDisabledAlert.class);
        assertEquals(app.getString(R.string.bottom_sheet_location_status_disabled_title), text(alert.getTitleTv()));
        alert.findViewById(R.id.button).performClick();

        // The alert's button starts the system location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void theSheetShowsStatsPendingRidesAndAnExpiredDocument() throws IOException {
        signIn();
        // One offered ride is accepted and stepped through arrived, in_progress and finished,
        // giving one finished ride for the stats; a second is only confirmed, so it stays pending.
        String done = BackendApp.offerRide();
        api.acceptRide(done).execute();
        for (String status : new String[]{"arrived", "in_progress", "finished"}) {
            api.setRideStatus(done, status).execute();
        }
        api.setRideStatus(BackendApp.offerRide(), "confirm").execute();
        // One document is expired on the server before the app opens, so the sheet's first load
        // already has it.
        BackendApp.server.backend.expireDocument(PHONE, "Driver license");

        openHome(true);

        BackendApp.until(() -> row(StatsView.class) != null && row(PendingRideView.class) != null
                && row(DocumentsBottomSheet.class) != null);
        StatsView stats = row(StatsView.class);
        // The stats row shows 1 ride and the server's total amount, formatted the way
        // CurrencyFormatter does.
        assertEquals("1", text(stats.binding.rides));
        assertEquals(CurrencyFormatter.format(api.getAccount("4.3.8").execute().body().getStats().getTotalAmount()),
                text(stats.binding.totalToday));
        assertEquals("5th Ave", text(row(PendingRideView.class).binding.address));
        // The documents row title is the expired-documents string formatted with a count of 1, and
        // its button opens LicensesFragment.
        assertEquals(app.getString(R.string.bottom_sheet_expired_documents, 1), text(row(DocumentsBottomSheet.class).getTitleTv()));
        row(DocumentsBottomSheet.class).findViewById(R.id.button).performClick();
        assertEquals(LicensesFragment.class.getCanonicalName(), shadowOf(app).getNextStartedActivity().getStringExtra("fragment"));
    }

    @Test
    public void theReviewPromptAsksTheStoreOnlyAfterSevenDays() throws IOException {
        // Installed before sign-in, so every review request the app makes is recorded in
        // store.requests.
        PlayStoreReviewService store = PlayStoreReviewService.install(app);
        signIn();
        activeCar();
        openHome(true);
        SharedPreferences preferences = (SharedPreferences) AppPreferences.instance.preferences;

        home.binding.goOnline.performClick();
        // The last-seen preference is written when the prompt runs, and exactly one store request
        // has been made by then.
        BackendApp.until(() -> preferences.contains("rate_app_dialog_last_seen"));
        assertEquals(1, store.requests.size());

        // The status row's button is waited on until visible; going offline makes no new request.
        BackendApp.until(() -> row(DriverStatusView.class).button.getVisibility() == View.VISIBLE);
        row(DriverStatusView.class).button.performClick();
        BackendApp.until(() -> home.binding.goOnline.getVisibility() == View.VISIBLE);
        assertEquals(1, store.requests.size());

        // Backdates last seen to 8 days before TimeProvider's clock, so going online again asks
        // the store a second time, with the app's package name.
        long eightDaysAgo = TimeProvider.getInstance().currentTimeMillis() - TimeUnit.DAYS.toMillis(8);
        preferences.edit().putLong("rate_app_dialog_last_seen", eightDaysAgo).commit();
        home.binding.goOnline.performClick();
        BackendApp.until(() -> store.requests.size() == 2);
        assertEquals(app.getPackageName(), store.requests.get(1));
    }

    @Test
    public void goingOnlineWhenTheServerHasTheDriverOnlineAlreadyShowsOnline() throws IOException {
        signIn();
        activeCar();
        openHome(true);
        // The server is set online after the screen has loaded the driver as offline, so the click
        // meets a driver who is already online.
        api.updateAccountState(true).execute();

        home.binding.goOnline.performClick();

        BackendApp.until(() -> app.getString(R.string.bottom_sheet_driver_online).equals(text(row(DriverStatusView.class).title)));
        assertEquals(View.GONE, home.binding.goOnline.getVisibility());
    }

    @Test
    public void goingOnlineWithoutLocationAsksForThePermissionThenOffersTheSettings() throws IOException {
        // No permission grant at launch, and location services off.
        locationPermitted = false;
        signIn();
        activeCar();
        openHome(false);

        home.binding.goOnline.performClick();
        // The first tap requests fine location first in its list and doesn't go online.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Cleared so that the final assertion sees only the settings intent the dialog starts.
        shadowOf(app).clearNextStartedActivities();

        // Granted, with location services still off: the system tells of the providers' state.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The providers-changed broadcast makes the screen recheck; location state 1 is waited for
        // before the second tap.
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        BackendApp.until(() -> Integer.valueOf(1).equals(home.onlineStatus.locationState.getValue()));
        home.binding.goOnline.performClick();
        // The second tap shows a dialog whose positive button opens location settings, and the
        // driver stays offline.
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(onlineOnServer());
    }

    @Test
    public void cancellingALinedUpRideFromTheSheetCancelsItOnTheServer() throws IOException {
        signIn();
        // A confirmed offered ride shows up as a pending row on the sheet.
        api.setRideStatus(BackendApp.offerRide(), "confirm").execute();
        openHome(true);
        BackendApp.until(() -> row(PendingRideView.class) != null);

        row(PendingRideView.class).binding.cancelButton.performClick();
        // The cancel has to be confirmed in a dialog before it reaches the server.
        press(DialogInterface.BUTTON_POSITIVE);

        BackendApp.until(() -> row(PendingRideView.class) == null);
        // The row disappears, and the server's next-rides list is empty.
        assertTrue(api.getNextRides().execute().body().getPendingRides().isEmpty());
    }

    @Test
    public void aSuspendedAccountShowsTheCardThatCallsSupportAndCantGoOnline() throws IOException {
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.DialtactsActivity";
        // A dial activity is registered, so an ACTION_DIAL intent for tel: resolves under
        // Robolectric.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")), dialer);
        signIn();
        // The suspension is set on the server before launch.
        BackendApp.server.backend.suspend(PHONE);
        openHome(true);

        // A suspended driver gets the suspended card instead of the status row, and go-online is
        // disabled.
        assertNull(row(DriverStatusView.class));
        assertFalse(home.binding.goOnline.isEnabled());
        row(AccountSuspendedView.class).findViewById(R.id.call_support).performClick();

        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The call-support button starts a dial intent, and its tel: number is checked against the
        // expected support number.
        assertEquals("+15550100000", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void theRideControlBarMovesTheActiveRideOn() throws IOException {
        signIn();
        openHome(true);
        // The ride is started on the server after Home is open, so the control bar appears through
        // an update, and go-online hides.
        BackendApp.startRide();
        BackendApp.until(() -> home.binding.rideControlView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.binding.goOnline.getVisibility());

        home.binding.rideControlView.findViewById(R.id.main_button).performClick();

        // The main button moves the first stop on; until polls the server through call, which
        // rethrows IOException as AssertionError because the lambda can't throw checked
        // exceptions.
        BackendApp.until(() -> "arriving".equals(call(() -> api.getMyStops().execute().body().getStops().get(0).getStatus())));
    }

    @Test
    public void theTermsRowOpensTheAgreementsAndConfirmingThemRemovesIt() throws IOException {
        signIn();
        openHome(true);
        BackendApp.until(() -> row(ReviewTermsView.class) != null);

        // Tapping the terms row starts the settings activity, which the test builds from the
        // started intent.
        row(ReviewTermsView.class).performClick();
        SettingsComponentActivity screen = Robolectric.buildActivity(SettingsComponentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TermsFragment terms = (TermsFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // The agreements load asynchronously; two are expected.
        BackendApp.until(() -> terms.agreements != null && terms.agreements.size() == 2);
        RecyclerView list = (RecyclerView) terms.binding.termsListRecycler;
        // An exact 480 by 800 layout makes the holder at position 1 exist, and tapping it opens
        // that agreement's URL.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(terms.agreements.get(1).getAgreementUrl(), shadowOf(screen).getNextStartedActivity().getDataString());

        // Accepting takes the action button, then the confirmation's yes button; the screen then
        // finishes, the server has no agreements left, and the Home row goes away.
        terms.binding.actionButton.performClick();
        terms.listModel.findViewById(R.id.yes_button).performClick();
        BackendApp.until(screen::isFinishing);
        assertTrue(api.getAgreements().execute().body().getAgreements().isEmpty());
        BackendApp.until(() -> row(ReviewTermsView.class) == null);
    }

    /**
     * A supplier that may throw IOException, so server calls can be written inside lambdas.
     */
    private interface Io<T> {
        T get() throws IOException;
    }

    private static <T> T call(Io<T> call) {
        try {
            return call.get();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
