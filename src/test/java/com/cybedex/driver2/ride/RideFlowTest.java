/*
 * Drives the app end to end under Robolectric against BackendApp's in-process server. Each test
 * signs a driver in, sets them online, binds the location service and opens the main screen. The
 * server then offers a ride, and the test follows it through the app's screens. The field ride is
 * the server's own object for the last offered ride: tests change it to stage server-side events
 * and read it to see what the app sent. offerRide or acceptRide must run before the helpers that
 * read ride or the active status.
 */
package com.cybedex.driver2.ride;

import static com.cybedex.driver2.BackendApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.cybedex.driver2.BackendApp;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.service.ForegroundLocationService;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.ui.main.RideRequestActivity;
import com.cybedex.driver2.ui.main.StartupActivity;
import com.cybedex.driver2.ui.rides.RidesComponentActivity;
import com.cybedex.driver2.ui.permission.RequestOverlayPermissionActivity;
import com.cybedex.driver2.view.BottomSheetNotesView;
import com.cybedex.driver2.view.BottomSheetRideButtonsView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import app.map.RideManager;
import app.rides.MyStopsFragment;
import app.rides.RateRiderFragment;
import app.rides.RidesFragment;
import app.session.SessionManager;
import app.signature.SignatureSheetFragment;
import driver.repository.DriverRepository;
import formatting.CurrencyFormatter;
import modules.AppModule;

/**
 * The ride offer and the ride in progress, from the app's start with an online driver; the offer
 * is given to the in-process backend stand-in as a rider's request would be.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class RideFlowTest {

    /**
     * Sent as the ride's phone_number in one test and expected back in the dial intent.
     */
    private static final String RIDER_PHONE = "15550109999";

    /**
     * Kept so tests can move the main screen through its lifecycle, as when the app goes to the
     * background and returns.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    /**
     * Set by each offerRide; acceptRide destroys it once the ride is accepted.
     */
    private ActivityController<RideRequestActivity> offerScreen;
    /**
     * Created by hand and returned to bindService calls; the overlay test also calls its
     * onStartCommand directly.
     */
    private ForegroundLocationService service;
    /** The server's own record of the last offered ride (the stand-in keeps this object). */
    private JsonObject ride;

    @Before
    public void startApp() throws IOException {
        // BackendApp's onCreate has already started a new server for this test, so this driver is
        // new.
        BackendApp.signIn("15550100002");
        // Going online on the server before the app starts means the app's first polls already see
        // an online driver.
        new AppModule().driverApi().updateAccountState(true).execute();
        // The host runs no bound service by itself: the location service is bound as a device would.
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(ForegroundLocationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ForegroundLocationService.class),
                service.onBind(new Intent()));
        // StartupActivity runs through its whole lifecycle only so that it starts its next
        // activity, which becomes the main screen.
        Robolectric.buildActivity(StartupActivity.class).setup().pause().stop().destroy();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Built from that intent, so the main screen keeps whatever extras the start screen gave
        // it.
        mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = mainScreen.get();
        // Every test waits until SessionManager's counter reaches 2 before going on.
        until(() -> Integer.valueOf(2).equals(SessionManager.getInstance().counter.getValue()));
    }

    @Test
    public void offerOpensWithCountdownAndNotification() {
        RideRequestActivity offer = offerRide(new JsonObject());
        String label = offer.binding.newRideRequestView.binding.labelView.getText().toString();
        // The label's last line must be the countdown as 0:SS. A label ending in a newline and
        // 0:35 matches, and (?s) lets .* cross the earlier lines.
        assertTrue(label, label.matches("(?s).*\\n0:[0-9]{2}"));
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The offer posts a notification with id 5. The expiry test checks that the same id is
        // gone.
        assertNotNull(shadowOf(notifications).getNotification(5));
    }

    @Test
    public void acceptingTellsTheServerAndTheRideBecomesActive() {
        RideRequestActivity offer = offerRide(new JsonObject());
        // The id is taken from the pending ride before the tap clears it.
        String id = RideManager.getInstance().pendingRideStatusData.getValue().getPendingRide().getId();
        // A tap on the request view itself accepts the offer.
        offer.binding.newRideRequestView.performClick();
        until(() -> activeStatus() != null);
        // Read from the server's record, so this proves the accept reached the server.
        assertEquals("accepted", serverStatus(id));
        assertEquals(id, activeStatus().getPendingRide().getId());
        assertNull(RideManager.getInstance().pendingRideStatusData.getValue());
        assertTrue(offer.isFinishing());
    }

    @Test
    public void decliningClearsTheOffer() {
        RideRequestActivity offer = offerRide(new JsonObject());
        offer.binding.declineButton.performClick();
        // The offer screen finishes on decline, and waiting for that lets the click's work run.
        until(offer::isFinishing);
        assertNull(RideManager.getInstance().pendingRideStatusData.getValue());
        // The server offers the ride to this driver no more, once the decline reaches it.
        until(() -> offeredOnServer() == null);
    }

    @Test
    public void anOfferLeftFortySecondsExpires() {
        RideRequestActivity offer = offerRide(new JsonObject());
        // The offer came during the last 5 s of offerRide.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // At most 35 s have passed since the offer arrived (up to 5 s before plus 30 s now), so it
        // is still pending.
        assertNotNull(RideManager.getInstance().pendingRideStatusData.getValue());
        // The ten more seconds bring the time since the offer to between 40 and 45 s, wherever it
        // fell in the 5 s window, so the offer has expired.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(RideManager.getInstance().pendingRideStatusData.getValue());
        assertTrue(offer.isFinishing());
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Expiry also removes the offer's notification.
        assertNull(shadowOf(notifications).getNotification(5));
    }

    @Test
    public void arrivedStartAndFinishUpdateTheServerInOrderAndTheRiderIsRated() throws InterruptedException {
        String id = acceptRide(new JsonObject());
        for (String status : new String[]{"arrived", "in_progress"}) {
            // advance waits for each status on both the server and the app, so the tap below
            // always starts from in_progress.
            advance(id, status);
        }
        // The tap at in_progress finishes the ride.
        main.findViewById(com.cybedex.driver2.R.id.main_button).performClick();
        // One task at a time, so that the screen is made as soon as it is opened (a device makes it
        // at once), before a later stops answer clears the finished ride's status.
        ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
        Intent opened = null;
        for (long end = System.currentTimeMillis() + 30000; opened == null && System.currentTimeMillis() < end; ) {
            // When nothing is queued, the answers are still on background threads, so the loop
            // waits 1 ms rather than spinning.
            if (looper.isIdle()) Thread.sleep(1);
            else looper.runOneTask();
            // Checked after every task, so the rate screen's intent is caught in the same task
            // that started it.
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(opened);
        // The rides host activity is told which fragment to show through the fragment extra,
        // holding its canonical class name.
        assertEquals(RateRiderFragment.class.getCanonicalName(), opened.getStringExtra("fragment"));
        // Built from the started intent, so RateRiderFragment is the host's only fragment.
        RidesComponentActivity screen = Robolectric.buildActivity(RidesComponentActivity.class, opened).setup().get();
        RateRiderFragment rate = (RateRiderFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals("finished", serverStatus(id));
        // The shown amount is the server's amount for this ride passed through CurrencyFormatter,
        // so both sides use the same format.
        assertEquals(CurrencyFormatter.format(ride.get("amount").getAsDouble()), rate.binding.amount.getText().toString());

        // Picking the fourth star and tapping done must put a rating of 4 into the server's record
        // as user_rating.
        rate.binding.starRatingView.findViewById(com.cybedex.driver2.R.id.star_4).performClick();
        rate.binding.done.performClick();
        until(() -> ride.has("user_rating"));
        assertEquals(4, ride.get("user_rating").getAsInt());
        // The screen confirms with the rate_ride_result_message toast and then finishes.
        until(() -> RuntimeEnvironment.getApplication().getString(com.cybedex.driver2.R.string.rate_ride_result_message).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelWithAReasonFromTheServersList() {
        String id = acceptRide(new JsonObject());
        // The options button opens the list of cancel reasons, which come from the server, so the
        // list is awaited before its row is used.
        buttons().binding.options.performClick();
        until(() -> findText("Rider asked to cancel") != null);
        // findText returns the row two levels above the text, so this click reaches the row's own
        // handler.
        findText("Rider asked to cancel").performClick();
        ShadowLooper.idleMainLooper();
        // Idling lets the confirmation dialog show; its positive button sends the cancellation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> "driver_canceled".equals(serverStatus(id)));
        // The row chosen by its text reaches the server as the reason code rider_request.
        assertEquals("rider_request", ride.get("cancellation_reason").getAsString());
    }

    @Test
    public void aRequiredSignatureIsUploadedBeforeTheRideStarts() {
        JsonObject request = new JsonObject();
        // The ride requires a signature and offers one signature type, rider.
        request.addProperty("signature_required", true);
        request.addProperty("signature_supported", true);
        request.add("signature_types", signatureTypes());
        String id = acceptRide(request);
        advance(id, "arrived");
        // With a signature required, the main button at arrived opens the signature sheet, and the
        // server stays at arrived until the signature is sent.
        main.findViewById(com.cybedex.driver2.R.id.main_button).performClick();
        until(() -> sheet() != null && sheet().binding != null);
        assertEquals("arrived", serverStatus(id));
        // A 100 by 50 bitmap filled black is given to the pad as the drawing, so the pad is not
        // empty.
        Bitmap drawn = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        drawn.eraseColor(0xff000000);
        sheet().binding.signaturePad.setSignatureBitmap(drawn);
        // The pad takes the drawing once it is laid out.
        until(() -> !sheet().binding.signaturePad.isEmpty());
        // The action button sends the signature. Only after that does the server move to
        // in_progress, with signature_type rider.
        sheet().binding.actionButton.performClick();
        until(() -> "in_progress".equals(serverStatus(id)));
        assertEquals("rider", ride.get("signature_type").getAsString());
    }

    @Test
    public void navigateHandsTheDestinationToANavigationApp() {
        // Waze is installed and the overlay permission granted beforehand, so the navigation
        // button starts Waze directly.
        install("com.waze");
        ShadowSettings.setCanDrawOverlays(true);
        acceptRide(new JsonObject());
        buttons().binding.navigation.performClick();
        Intent intent = started(i -> i.getPackage() != null);
        assertEquals("com.waze", intent.getPackage());
        // The ride is only accepted, so Waze gets the pickup point 40.75,-73.99 from offerRide.
        assertEquals(Uri.parse("waze://?ll=40.75,-73.99&navigate=yes"), intent.getData());
    }

    @Test
    public void theRidersPhoneButtonDialsTheRider() {
        // A dialer is registered for ACTION_DIAL on tel: URIs, so the app finds an activity that
        // takes its dial intent.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.name = "Dialer";
        dialer.activityInfo.applicationInfo = new ApplicationInfo();
        dialer.activityInfo.packageName = dialer.activityInfo.applicationInfo.packageName = "com.android.dialer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")), dialer);
        JsonObject request = new JsonObject();
        request.addProperty("phone_number", RIDER_PHONE);
        acceptRide(request);
        buttons().binding.call.performClick();
        Intent intent = started(i -> Intent.ACTION_DIAL.equals(i.getAction()));
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // The request's phone number reaches the intent unchanged after tel:.
        assertEquals("tel:" + RIDER_PHONE, intent.getData().toString());
    }

    // The rules the jobs rest on.

    @Test
    public void anOfferAnotherDriverTookShowsTheServersMessageAndNoRide() {
        RideRequestActivity offer = offerRide(new JsonObject());
        // Marking the server's own record accepted before this driver's tap makes the ride look
        // taken by another driver.
        ride.addProperty("status", "accepted");
        offer.binding.newRideRequestView.performClick();
        // requestPending turns false once the accept's answer is handled; the idle after it
        // delivers the resulting event.
        until(() -> !DriverRepository.getInstance().requestPending);
        ShadowLooper.idleMainLooper();
        // The server's refusal text reaches the offer screen's view model as the message of its
        // event bundle, and no ride becomes active.
        assertEquals("This ride is no longer available", offer.viewModel.events.getValue().getBundle().getString("message"));
        assertNull(activeStatus());
    }

    @Test
    public void aRideTheServerNoLongerHasForTheDriverIsDropped() {
        String id = acceptRide(new JsonObject());
        // Giving the server's record another driver id takes the ride from this driver. After the
        // main button tap, the app must drop its active status.
        ride.addProperty("driver_id", "0");
        main.findViewById(com.cybedex.driver2.R.id.main_button).performClick();
        until(() -> activeStatus() == null);
    }

    @Test
    public void afterTheFreeWaitTheNoShowButtonCancelsAsNoShow() {
        String id = acceptRide(new JsonObject());
        advance(id, "arrived");
        // On arrival, the no-show button is shown but disabled.
        View noShow = main.findViewById(com.cybedex.driver2.R.id.no_show_button);
        assertTrue(noShow.isShown());
        assertFalse(noShow.isEnabled());
        // offerRide set driver_wait_time_free to 300 s. Six minutes of looper time pass that wait
        // and enable the button.
        ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES);
        assertTrue(noShow.isEnabled());
        noShow.performClick();
        until(() -> "driver_canceled".equals(serverStatus(id)));
        assertEquals("no_show", ride.get("cancellation_reason").getAsString());
    }

    @Test
    public void navigationAsksForTheOverlayOnceThenTakesAnInstalledNavigatorToTheDestination() {
        // Google Maps is installed and the overlay is not granted, so the first navigation tap
        // opens RequestOverlayPermissionActivity instead.
        install("com.google.android.apps.maps");
        String id = acceptRide(new JsonObject());
        buttons().binding.navigation.performClick();
        // started() passes over any other activity started meanwhile and fails only if none
        // matches.
        started(i -> i.getComponent() != null
                && RequestOverlayPermissionActivity.class.getName().equals(i.getComponent().getClassName()));
        advance(id, "arrived");
        advance(id, "in_progress");
        // Once in_progress, the buttons view's target is the destination, latitude 40.70, so the
        // next tap navigates there.
        until(() -> buttons().rideStatus != null && buttons().rideStatus.getLatLng().latitude == 40.70);
        buttons().binding.navigation.performClick();
        Intent intent = started(i -> i.getPackage() != null);
        assertEquals("com.google.android.apps.maps", intent.getPackage());
        // After the one permission request, the second tap goes straight to Google Maps with the
        // destination 40.7,-73.95 in its google.navigation URI.
        assertEquals(Uri.parse("google.navigation:q=40.7,-73.95"), intent.getData());
    }

    @Test
    public void inTheBackgroundTheFloatingRideControlOverOtherAppsAdvancesTheRideAndHidesInTheApp() {
        ShadowSettings.setCanDrawOverlays(true);
        String id = acceptRide(new JsonObject());
        // The app started the service for the ride; that start intent is handed to the service by
        // hand with start id 1.
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 1);
        View overlay = service.rideControlOverlay;
        // The overlay is built but not attached to any window while the main screen is in the
        // foreground.
        assertNull(overlay.getParent());
        // Sending the main screen to the background attaches the overlay and shows it.
        mainScreen.pause().stop();
        assertNotNull(overlay.getParent());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        for (String status : new String[]{"arrived", "in_progress", "finished"}) {
            // Each tap on the overlay's own main button moves the ride on by one status.
            overlay.findViewById(com.cybedex.driver2.R.id.main_button).performClick();
            // The app learns the new status from its next stops fetch.
            until(() -> status.equals(serverStatus(id)) && !DriverRepository.getInstance().fetchingStops
                    && (activeStatus() == null || !status.equals(activeStatus().getTargetStatus())));
            // After arrival, bringing the app back hides the overlay, and leaving again shows it.
            if (status.equals("arrived")) {
                mainScreen.restart().resume();
                assertEquals(View.GONE, overlay.getVisibility());
                mainScreen.pause().stop();
                assertEquals(View.VISIBLE, overlay.getVisibility());
            }
        }
        // After finished there is no ride left to control, so the overlay is gone.
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void theRidesNotesOpenFromItsDetailsAndASignatureNoteOpensTheSignatureSheet() {
        JsonObject request = new JsonObject();
        JsonArray notes = new JsonArray();
        // Two notes; only the second has the signature action, the one expected to open the
        // signature sheet.
        for (String[] note : new String[][]{{"Two bags", "info"}, {"Sign on delivery", "signature"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("label", note[0]);
            item.addProperty("action", note[1]);
            notes.add(item);
        }
        request.add("notes", notes);
        request.add("signature_types", signatureTypes());
        advance(acceptRide(request), "arrived");
        // Opens the rides tab, then waits until its MyStopsFragment has a view.
        main.findViewById(com.cybedex.driver2.R.id.navigation_rides).performClick();
        until(() -> stops() != null);
        MyStopsFragment stops = stops();
        ((RidesFragment) stops.getParentFragment()).binding.pager.setCurrentItem(0, false);
        // A tap on a row that the list is still laying out is dropped: the tap waits for the laid-out row.
        until(() -> {
            // Each check moves looper time on by 20 ms, so the list's layout passes can run.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return stops.isResumed() && stops.recyclerView.findViewHolderForAdapterPosition(0) != null;
        });
        // A tap on the first stop opens its details, held in loadTask.
        stops.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        until(() -> stops.loadTask != null && stops.loadTask.binding != null && stops.loadTask.rideStatus != null);
        BottomSheetNotesView notesView = stops.loadTask.binding.notesView;
        // The details join the note labels with a comma and a space.
        assertEquals("Two bags, Sign on delivery", notesView.binding.notes.getText().toString());
        notesView.performClick();
        until(() -> notesView.rideInfoDialog.binding != null);
        LinearLayout rows = (LinearLayout) notesView.rideInfoDialog.binding.itemsLayout;
        assertEquals(2, rows.getChildCount());
        // The second row is the signature note, and clicking it must open the signature sheet.
        rows.getChildAt(1).performClick();
        until(() -> sheet() != null);
    }

    /** The next activity the app started that matches; the main screen may open a banner screen meanwhile. */
    private static Intent started(Predicate<Intent> which) {
        // Drains the queue of started activities and drops intents that don't match. A null means
        // the queue ran out before a match.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !which.test(intent));
        assertNotNull(intent);
        return intent;
    }

    private static void install(String packageName) {
        // A bare PackageInfo with only the package name is enough for the app to see the package
        // as installed.
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /**
     * One signature type, rider, which the signature test expects back from the server as
     * signature_type.
     */
    private static JsonArray signatureTypes() {
        JsonArray types = new JsonArray();
        JsonObject type = new JsonObject();
        type.addProperty("type", "rider");
        type.addProperty("title", "Rider's signature");
        types.add(type);
        return types;
    }

    private MyStopsFragment stops() {
        // Searches only added RidesFragments and, among their child fragments, a MyStopsFragment
        // with a view. It returns null until the tab and its page both exist.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof RidesFragment && tab.isAdded()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof MyStopsFragment && page.getView() != null) return (MyStopsFragment) page;
                }
            }
        }
        return null;
    }

    /** Gives the server an offer near the driver and opens the offer screen the app starts for it. */
    private RideRequestActivity offerRide(JsonObject request) {
        // The pickup and destination that the navigation tests expect in their URIs, and a 300 s
        // free wait that the no-show test waits past.
        request.addProperty("start_lat", 40.75);
        request.addProperty("start_lon", -73.99);
        request.addProperty("destination_lat", 40.70);
        request.addProperty("destination_lon", -73.95);
        request.addProperty("start_address", "5th Ave");
        request.addProperty("first_name", "Rita");
        request.addProperty("driver_wait_time_free", 300);
        // Waits until no ride-request check is in flight, so the offer is placed on the server
        // between two polls rather than during one.
        until(() -> !DriverRepository.getInstance().checkingRideRequest);
        ride = BackendApp.server.backend.offerRide(request);
        // The app asks for ride requests every 5 s while the driver is online.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        until(() -> RideManager.getInstance().pendingRideStatusData.getValue() != null);
        // Idling once more lets the app start the offer screen, which is then found among the
        // started activities.
        ShadowLooper.idleMainLooper();
        Intent intent = started(i -> i.getComponent() != null
                && RideRequestActivity.class.getName().equals(i.getComponent().getClassName()));
        // Kept in offerScreen so that acceptRide can take the screen through the rest of its
        // lifecycle.
        offerScreen = Robolectric.buildActivity(RideRequestActivity.class, intent).setup();
        return offerScreen.get();
    }

    private String acceptRide(JsonObject request) {
        RideRequestActivity offer = offerRide(request);
        offer.binding.newRideRequestView.performClick();
        // Waits for both the accepted status and the end of the stops fetch, so later steps don't
        // race that fetch.
        until(() -> activeStatus() != null && "accepted".equals(activeStatus().getStatus())
                && !DriverRepository.getInstance().fetchingStops);
        // The offer screen is destroyed and the looper idled, so only the main screen is active
        // afterwards.
        offerScreen.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        return activeStatus().getPendingRide().getId();
    }

    /**
     * Taps the ride's main button and waits until the server and then the app have the next status.
     * A stops fetch still in flight at the tap would answer with the status before it, so the tap
     * waits for it, and the next tap for the one that the update starts.
     */
    private void advance(String id, String status) {
        DriverRepository repository = DriverRepository.getInstance();
        until(() -> !repository.fetchingStops);
        main.findViewById(com.cybedex.driver2.R.id.main_button).performClick();
        // loadingRide turns false once the app has handled the update, and fetchingStops false
        // once the fetch that followed it has answered.
        until(() -> status.equals(serverStatus(id)) && !repository.loadingRide.getValue() && !repository.fetchingStops);
    }

    private static PendingRide offeredOnServer() {
        try {
            // Asks the server directly and synchronously, through the repository's api, which ride
            // it offers now. The answer is null once the decline is on the server.
            return DriverRepository.getInstance().api.getRideRequest().execute().body().getPendingRide();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static RideStatus activeStatus() {
        return RideManager.getInstance().rideStatusData.getValue();
    }

    private String serverStatus(String id) {
        // Fails if the server's last ride is not the one the test tracks, so a status from another
        // ride is never read.
        assertEquals(id, ride.get("id").getAsString());
        return ride.get("status").getAsString();
    }

    private BottomSheetRideButtonsView buttons() {
        // Waits until the ride buttons view is in the main window, then searches again to return
        // it.
        until(() -> find(main.getWindow().getDecorView(), BottomSheetRideButtonsView.class) != null);
        return find(main.getWindow().getDecorView(), BottomSheetRideButtonsView.class);
    }

    private SignatureSheetFragment sheet() {
        // The first SignatureSheetFragment among the main screen's fragments, or null while none
        // is shown.
        return (SignatureSheetFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SignatureSheetFragment).findFirst().orElse(null);
    }

    private View findText(String text) {
        // Only fragments with a view are searched, and the first match wins.
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null) {
                View found = findWithText(fragment.getView(), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findWithText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            // Returns the text's grandparent, the row holding the label, so clicks reach the row.
            // The text view must sit two levels below it.
            return (View) view.getParent().getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first: a view of the wanted type is returned before any of its children are
        // searched.
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
