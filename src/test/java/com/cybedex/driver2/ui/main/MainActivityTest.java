/*
 * Exercises MainActivity for a driver signed in on the BackendApp server. open() follows the
 * launch path after registering a bound ForegroundLocationService: StartupActivity routes, the
 * test builds MainActivity from the intent it started, and then waits for the map. Fixes go in
 * through the shadow LocationManager. Rides are offered, accepted and advanced through DriverApi
 * against the same server. Results are read from the map's markers, polylines and tile overlays,
 * the toolbar, the pager, child back stacks and the server's account. Much of this finishes on
 * later looper turns or network replies, so checks are wrapped in until.
 */
package com.cybedex.driver2.ui.main;

import static com.cybedex.driver2.BackendApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cybedex.driver2.BackendApp;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Driver;
import com.cybedex.driver2.model.api.Stats;
import com.cybedex.driver2.service.ForegroundLocationService;
import com.cybedex.driver2.ui.login.LoginActivity;
import com.cybedex.driver2.ui.registration.RegistrationBannerActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileProvider;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import api.DriverApi;
import app.driver.HomeFragment;
import app.rides.RidesFragment;
import app.signature.MapLayersBottomSheetDialog;
import app.ui.listeners.BalanceFragment;
import app.ui.listeners.BalanceTransactionsFragment;
import core.AppPreferences;
import formatting.CurrencyFormatter;
import modules.AppModule;
import settings.SettingsFragment;

/** The main screen of a logged-in driver, as the launcher activity opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class MainActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // Granted before sign-in and before any activity, so the map and the location service find
        // location allowed.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The banner test gives its banner to this same number, so the two must match.
        BackendApp.signIn("+15550100001");
    }

    /** The launcher activity opens the main screen; the system hands the bound location service to the app. */
    private MainActivity open() {
        // The service is only created, never started; its onBind result is registered so the app's
        // bindService succeeds.
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, ForegroundLocationService.class),
                Robolectric.buildService(ForegroundLocationService.class).create().get().onBind(new Intent()));
        Robolectric.buildActivity(StartupActivity.class).setup();
        // Pops the intent StartupActivity started; MainActivity is built from it, as Android
        // would.
        Intent next = shadowOf(application).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The map arrives after setup, and every test uses googleMap.
        until(() -> main.googleMap != null);
        return main;
    }

    private void reportLocation(double lat, double lon) {
        reportLocation(lat, lon, false);
    }

    private void reportLocation(double lat, double lon, boolean mock) {
        LocationManager manager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // true marks the fix as coming from a mock provider, which the marker test expects the app
        // to refuse.
        location.setMock(mock);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
    }

    /** The driver drives an offered ride to its end, through the driver API. */
    private static DriverApi finishedRide() throws IOException {
        DriverApi api = new AppModule().driverApi();
        // The driver goes online before the offer so the ride can be accepted.
        api.updateAccountState(true).execute();
        String ride = BackendApp.offerRide();
        api.acceptRide(ride).execute();
        // Statuses follow a ride's order, arrived, then in_progress, then finished, so the account
        // ends with one finished ride.
        for (String status : new String[]{"arrived", "in_progress", "finished"}) api.setRideStatus(ride, status).execute();
        return api;
    }

    @Test
    public void opensOnHomeWithTheMapAndTheDriversMarker() {
        MainActivity main = open();
        assertEquals(0, main.binding.viewPager.getCurrentItem());

        reportLocation(40.74, -73.98);

        // Key 0 holds the driver's own marker, which appears once the first fix is handled.
        until(() -> main.markersById.get(0) != null);
        Marker own = main.markersById.get(0);
        assertEquals(new LatLng(40.74, -73.98), own.getPosition());
        assertTrue(own.isVisible());
    }

    @Test
    public void eachTabShowsItsPageAndTheAppBarShowsOnHomeOnly() {
        MainActivity main = open();
        int[] tabs = {R.id.navigation_home, R.id.navigation_rides, R.id.navigation_balance, R.id.navigation_settings};
        Class<?>[] pages = {HomeFragment.class, RidesFragment.class, BalanceFragment.class, SettingsFragment.class};
        // Tabs are visited 1, 2, 3 and then 0, so the last step checks that the app bar comes back
        // after being hidden.
        for (int i : new int[]{1, 2, 3, 0}) {
            main.binding.navigation.findViewById(tabs[i]).performClick();
            int position = i;
            // Waits for the page's view, since the pager may build a page on a later pass.
            until(() -> main.getPagerAdapter().fragments.get(position).getView() != null);

            Fragment page = main.getPagerAdapter().fragments.get(i);
            assertEquals(pages[i], page.getClass());
            assertEquals(i, main.binding.viewPager.getCurrentItem());
            assertEquals(tabs[i], main.binding.navigation.getSelectedItemId());
            // The other tabs hide the app bar as INVISIBLE, not GONE.
            assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, main.binding.appBar.getVisibility());
        }
    }

    @Test
    public void theToolbarShowsTheEarningsAndTogglesToRidesAndDistance() throws Exception {
        DriverApi api = finishedRide();
        Stats stats = api.getAccountStats().execute().body().getStats();
        MainActivity main = open();
        until(() -> main.binding.toolbar.stats != null);

        // The formatted total is shown without its dollar sign; the prefix view stays visible
        // instead.
        assertEquals(CurrencyFormatter.format(stats.getTotalAmount()).replace("$", ""),
                main.binding.toolbar.binding.value.getText().toString());
        assertEquals(View.VISIBLE, main.binding.toolbar.binding.prefix.getVisibility());

        main.binding.toolbar.findViewById(R.id.left_button).performClick();

        // The left button switches to rides and distance: 1 ride from finishedRide and the stats'
        // total distance, with the prefix gone.
        assertEquals(application.getString(R.string.toolbar_value_number_of_rides_with_distance, 1, stats.getTotalDistance()),
                main.binding.toolbar.binding.value.getText().toString());
        assertEquals(View.GONE, main.binding.toolbar.binding.prefix.getVisibility());
    }

    @Test
    public void withTheHeatmapLayerOnTheServersHeatmapIsDrawn() {
        // The offered ride's request becomes the one heatmap point, at latitude 40.75.
        BackendApp.offerRide();
        MainActivity main = open();
        // The layers preference starts at 1, the value under which the heatmap is drawn.
        assertEquals(Integer.valueOf(1), main.mainViewModel.mapLayersLive.getValue());

        GoogleMap map = main.googleMap;
        until(() -> map.tileOverlays.size() == 1);
        assertEquals(1, main.mapView.heatmapPoints.size());
        assertEquals(40.75, main.mapView.heatmapPoints.get(0).getLatitude(), 1e-9);
        assertTrue(map.tileOverlays.get(0).isVisible());
        // The world's one tile at zoom 0 holds the rider's request, the tile beside it at zoom 1 none.
        assertNotSame(TileProvider.NO_TILE, map.tileOverlays.get(0).getTile(0, 0, 0));
        // getTile takes x, y and zoom, so this is the lower-right of the four tiles at zoom 1.
        assertSame(TileProvider.NO_TILE, map.tileOverlays.get(0).getTile(1, 1, 1));
    }

    @Test
    public void switchingTheHeatmapLayerOffInTheLayersSheetTakesTheHeatmapOff() {
        BackendApp.offerRide();
        MainActivity main = open();
        until(() -> main.googleMap.tileOverlays.size() == 1);

        main.binding.toolbar.findViewById(R.id.settings).performClick();
        // The sheet is shown through a fragment transaction, so the test waits until it is
        // attached and has a view.
        until(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MapLayersBottomSheetDialog && f.getView() != null));
        MapLayersBottomSheetDialog layers = (MapLayersBottomSheetDialog) main.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof MapLayersBottomSheetDialog).findFirst().get();
        assertTrue(layers.binding.surgeZones.binding.layerSwitch.isChecked());
        // The surge zones switch starts checked; one click sets the preference to 0 and removes
        // the overlay.
        layers.binding.surgeZones.binding.layerSwitch.performClick();

        assertEquals(Integer.valueOf(0), AppPreferences.instance.getMapLayers());
        assertTrue(main.googleMap.tileOverlays.isEmpty());
        assertNull(main.mapView.tileOverlay);
    }

    @Test
    public void aLocationChangeDuringARideIsUploaded() throws Exception {
        MainActivity main = open();
        // The ride starts before any fix, so every fix falls inside it.
        BackendApp.startRide();

        reportLocation(40.74, -73.98);
        until(() -> main.markersById.get(0) != null);
        // The next fix comes after the request's interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The server should end up with 40.74, the fix kept before this one, not 40.741: the
        // upload this fix starts carries the earlier fix.
        reportLocation(40.741, -73.981);

        DriverApi api = new AppModule().driverApi();
        until(() -> {
            try {
                Driver driver = api.getAccount("4.3.8").execute().body().getDriver();
                // The null check comes first because the comparison unboxes the latitude.
                return driver.getLat() != null && driver.getLat() == 40.74;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void anActiveRidesRouteAndStopAreDrawnAndTheCameraFitsThem() throws Exception {
        // The server gets the driver's position before the screen opens, so the started ride's
        // route begins at 40.74, -73.98.
        new AppModule().driverApi().updateLocations("[{\"lat\":40.74,\"lon\":-73.98,\"heading\":0}]").execute();
        MainActivity main = open();
        reportLocation(40.74, -73.98);
        until(() -> main.markersById.get(0) != null);

        BackendApp.startRide();

        until(() -> main.polylines.size() == 1);
        List<LatLng> route = main.polylines.get(0).getPoints();
        assertEquals(40.74, route.get(0).latitude, 1e-5);
        assertEquals(-73.99, route.get(1).longitude, 1e-5);
        assertEquals(1, main.routeManager.waypointMarkers.size());
        assertEquals(new LatLng(40.75, -73.99), main.routeManager.waypointMarkers.get(0).getPosition());
        LatLng target = main.googleMap.getCameraPosition().target;
        // The camera fits the driver and the stop: (40.74 + 40.75) / 2 = 40.745 and (-73.98 +
        // -73.99) / 2 = -73.985, each within 1e-3.
        assertEquals(40.745, target.latitude, 1e-3);
        assertEquals(-73.985, target.longitude, 1e-3);
    }

    @Test
    public void theMyLocationButtonCentresTheMapOnTheDriverAtTheSameZoom() {
        MainActivity main = open();
        reportLocation(40.74, -73.98);
        until(() -> main.markersById.get(0) != null);
        float zoom = main.googleMap.getCameraPosition().zoom;
        // The camera must not already be on the driver, or the click would show nothing.
        assertFalse(main.googleMap.getCameraPosition().target.equals(new LatLng(40.74, -73.98)));
        HomeFragment home = (HomeFragment) main.getPagerAdapter().fragments.get(0);

        home.binding.myLocation.performClick();

        until(() -> main.googleMap.getCameraPosition().target.equals(new LatLng(40.74, -73.98)));
        assertEquals(zoom, main.googleMap.getCameraPosition().zoom, 1e-6);
    }

    @Test
    public void aFixFromAMockProviderHidesTheDriversMarker() {
        MainActivity main = open();
        reportLocation(40.74, -73.98);
        until(() -> main.markersById.get(0) != null);

        // Ten seconds pass, as in the upload test, so the mock fix arrives after the request's
        // interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        reportLocation(40.75, -73.97, true);

        until(() -> !main.markersById.get(0).isVisible());
        // The marker keeps the last accepted position, and the view model's map state drops it.
        assertEquals(new LatLng(40.74, -73.98), main.markersById.get(0).getPosition());
        assertFalse(main.viewModel.mapState.getMarkers().containsKey(0));
    }

    @Test
    public void theHeatmapIsTakenOffWhileARideIsActive() throws Exception {
        BackendApp.offerRide();
        MainActivity main = open();
        until(() -> main.googleMap.tileOverlays.size() == 1);

        BackendApp.startRide();

        until(() -> main.googleMap.tileOverlays.isEmpty());
        // Starting the ride also clears the tile provider, not just the overlay on the map.
        assertNull(main.mapView.tileProvider);
    }

    @Test
    public void backClosesTheBalanceTabsTopScreenFirstThenTheApp() throws Exception {
        finishedRide();
        MainActivity main = open();
        main.binding.navigation.findViewById(R.id.navigation_balance).performClick();
        until(() -> main.getPagerAdapter().fragments.get(2).getView() != null);
        BalanceFragment balance = (BalanceFragment) main.getPagerAdapter().fragments.get(2);
        until(() -> balance.pagerAdapter != null && balance.pagerAdapter.fragments.get(0).getView() != null);
        BalanceTransactionsFragment transactions = (BalanceTransactionsFragment) balance.pagerAdapter.fragments.get(0);
        // The action button shows only once the transactions are loaded. Clicking it pushes one
        // screen onto the balance tab's child back stack.
        until(() -> transactions.getBinding().actionButton.getVisibility() == View.VISIBLE);
        transactions.getBinding().actionButton.performClick();
        until(() -> balance.getChildFragmentManager().getBackStackEntryCount() == 1);

        // The first back press pops that child screen and leaves the activity open; only the
        // second one finishes it.
        main.onBackPressed();
        until(() -> balance.getChildFragmentManager().getBackStackEntryCount() == 0);
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aBannerGivenToTheDriverOpensTheBannerScreenWithItsPage() throws Exception {
        String page = "<h1>Finish your profile</h1>";
        BackendApp.server.backend.giveBanner("+15550100001", 4, page);
        open();

        // The banner screen opens only after the account reply, so the test waits for a started
        // activity.
        until(() -> shadowOf(application).peekNextStartedActivity() != null);
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(RegistrationBannerActivity.class.getName(), next.getComponent().getClassName());
        RegistrationBannerActivity banner = Robolectric.buildActivity(RegistrationBannerActivity.class, next).setup().get();
        until(() -> shadowOf(banner.binding.webView).getLastLoadDataWithBaseURL() != null);
        // The banner's HTML reaches the WebView unchanged through loadDataWithBaseURL.
        assertEquals(page, shadowOf(banner.binding.webView).getLastLoadDataWithBaseURL().data);
        // A banner id the server was never given answers 404.
        assertEquals(404, new AppModule().driverApi().getBanner("5").execute().code());
    }

    @Test
    public void whenTheSessionEndsTheMainScreenGivesWayToLogin() {
        MainActivity main = open();

        MyleDriverApplication.instance.logout();
        // Idling runs the main-thread work that logout posted, so MainActivity has reacted before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.isFinishing());
        // The account's answer may have opened the registration banner first
        Intent next = shadowOf(application).getNextStartedActivity();
        // Banner intents the account reply queued earlier are skipped to reach the login intent.
        while (next.getComponent().getClassName().endsWith("RegistrationBannerActivity")) {
            next = shadowOf(application).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login intent carries FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
