/*
 * Exercises the driver app's Rides tab and nearby ride screens under Robolectric, starting from
 * StartupActivity with a driver signed in through BackendApp. Before any UI is opened, each test
 * sets up its rides and routes on the server through DriverApi or BackendApp. openRidesTab and
 * open bring up the main screen or a single rides screen. page finds a tab page once its view
 * exists, and rows, firstRow and pull read and drive that page's lists. Data reaches the screens
 * asynchronously, so every check after a click or a server change waits through BackendApp.until
 * instead of asserting at once.
 */
package app.rides;

import static com.cybedex.driver2.BackendApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cybedex.driver2.BackendApp;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.model.api.Route;
import com.cybedex.driver2.R;
import com.cybedex.driver2.service.ForegroundLocationService;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.ui.main.StartupActivity;
import com.cybedex.driver2.ui.rides.RidesComponentActivity;
import com.cybedex.driver2.ui.settings.SettingsComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import api.DriverApi;
import app.map.RideManager;
import app.signature.RideDetailsSheet;
import app.ui.listeners.BalanceFragment;
import app.ui.listeners.BalanceRidesFragment;
import app.ui.listeners.DailyRidesFragment;
import com.google.gson.JsonObject;
import driver.repository.DriverRepository;
import formatting.CurrencyFormatter;
import modules.AppModule;
import settings.AddCarPageOneFragment;
import settings.CarsFragment;

/** The main screen's Rides tab, from the app's start with a signed-in driver and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class RidesTabTest {

    private MainActivity openRidesTab() {
        MainActivity activity = start();
        // The tab builds its pages from the account that the main screen fetches as it starts.
        until(() -> DriverRepository.getInstance().accountLive.getValue() != null);
        activity.findViewById(R.id.navigation_rides).performClick();
        // The tab counts as open only once its first page, the stops list, has a view; until then
        // page returns null and the wait goes on.
        until(() -> page(activity, MyStopsFragment.class) != null);
        return activity;
    }

    /** Starts the app from its launcher activity, signed in: the main screen. */
    private static MainActivity start() {
        // The system hands the bound location service to the app, as a device would.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ForegroundLocationService.class),
                Robolectric.buildService(ForegroundLocationService.class).create().get().onBind(new Intent()));
        // StartupActivity decides where a signed-in driver goes. Robolectric launches no activity
        // by itself, so the intent it started is used here to build MainActivity.
        Robolectric.buildActivity(StartupActivity.class).setup();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        // Looks only at the Rides tab fragment while it is added, and only at pages whose view
        // exists, so null means the page is not shown yet and callers retry through until.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof RidesFragment && tab.isAdded()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page) && page.getView() != null) return type.cast(page);
                }
            }
        }
        return null;
    }

    private static int rows(RidesListFragment list) {
        RecyclerView view = list.recyclerView;
        // A list that is not VISIBLE, or that has no adapter, counts as 0 rows. For example, a
        // GONE list whose adapter holds 3 items still gives 0.
        return view.getVisibility() == View.VISIBLE && view.getAdapter() != null ? view.getAdapter().getItemCount() : 0;
    }

    @Test
    public void listsTheStopsAndNextRidesAndARefreshShowsANewOne() throws IOException {
        BackendApp.signIn("15550100201");
        DriverApi api = new AppModule().driverApi();
        // Going online lets the driver take rides. One offered ride is accepted and is expected
        // under My stops, and another is confirmed and is expected under Next rides.
        api.updateAccountState(true).execute();
        api.acceptRide(BackendApp.offerRide()).execute();
        api.setRideStatus(BackendApp.offerRide(), "confirm").execute();

        MainActivity activity = openRidesTab();
        until(() -> rows(page(activity, MyStopsFragment.class)) == 1);
        until(() -> page(activity, NextRidesFragment.class) != null && rows(page(activity, NextRidesFragment.class)) == 1);

        // This third ride is confirmed only on the server, so the list goes from 1 to 2 rows only
        // after the pull makes it reload.
        api.setRideStatus(BackendApp.offerRide(), "confirm").execute();
        pull(page(activity, NextRidesFragment.class).swipeRefreshLayout);
        until(() -> rows(page(activity, NextRidesFragment.class)) == 2);
        // The refresh listener must also turn the spinner off once the reload ends.
        assertFalse(page(activity, NextRidesFragment.class).swipeRefreshLayout.isRefreshing());

        // Through the other tabs and back: the main pager drops the tab's view and builds a new one
        // for the same fragment, which gets its pages and tabs again.
        RidesFragment tab = (RidesFragment) page(activity, MyStopsFragment.class).getParentFragment();
        View first = tab.getView();
        for (int item : new int[]{R.id.navigation_settings, R.id.navigation_balance, R.id.navigation_home, R.id.navigation_rides}) {
            activity.findViewById(item).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Waiting for a root view different from the first one shows that the tab's view was
        // rebuilt rather than kept.
        until(() -> tab.getView() != first && page(activity, MyStopsFragment.class) != null
                && page(activity, MyStopsFragment.class).getView().isAttachedToWindow());
        assertEquals(1, rows(page(activity, MyStopsFragment.class)));
        // Three tabs, for the pages that the tests reach at pager positions 0 (stops), 1 (next
        // rides) and 2 (pools).
        assertEquals(3, tab.binding.tabLayout.getTabCount());
    }

    @Test
    public void withoutAnActiveCarThePanelsButtonOpensTheCarsScreen() throws IOException {
        // A newly registered driver has no active car, so the next rides page shows its no-cars
        // layout instead of a list.
        BackendApp.signIn("15550100202");
        MainActivity activity = openRidesTab();
        until(() -> page(activity, NextRidesFragment.class) != null
                && page(activity, NextRidesFragment.class).noCarsLayout.getVisibility() == View.VISIBLE);

        page(activity, NextRidesFragment.class).addCarButton.performClick();

        // The button does not switch screens inside the main activity. It starts
        // SettingsComponentActivity, naming CarsFragment in the fragment extra and flagging that
        // it came from the rides screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsComponentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CarsFragment.class.getCanonicalName(), next.getStringExtra("fragment"));
        assertTrue(next.getBooleanExtra("from_rides_fragment", false));
        SettingsComponentActivity settings = Robolectric.buildActivity(SettingsComponentActivity.class, next).setup().get();
        // The cars screen opens, and with no car yet goes on to adding one.
        until(() -> settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AddCarPageOneFragment);
        // CarsFragment stays as the first back stack entry beneath the add-car page.
        assertEquals(CarsFragment.class.getCanonicalName(), settings.getSupportFragmentManager().getBackStackEntryAt(0).getName());
    }

    @Test
    public void aRouteRequestedWithHoursAndAZipCodeReachesTheServerAndShowsInTheList() throws IOException {
        BackendApp.signIn("15550100203");
        RequestRouteFragment form = open(RequestRouteFragment.class);

        // The driver picks 07:30 as the start of the working hours.
        form.binding.workFrom.binding.input.performClick();
        // Clicking the input opens a TimePickerDialog, and only pressing its positive button
        // delivers 7:30 to the form.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.binding.zipCode.setText("10001");
        form.binding.requestButton.performClick();

        // The route is read back from the account that DriverRepository holds, not from the form,
        // so the wait covers both the request and the account reaching the app.
        until(() -> routes(DriverRepository.getInstance().accountLive.getValue()).size() == 1);
        Route route = routes(DriverRepository.getInstance().accountLive.getValue()).get(0);
        assertEquals("10001", route.getStartingZipCode());
        // endsWith skips the date part, which depends on the day the test runs, and the message
        // argument shows the full value if the check fails.
        assertTrue(route.getFromDatetime(), route.getFromDatetime().endsWith(" 07:30:00"));
        // Only the start was picked, so this end time is what the form sends on its own.
        assertTrue(route.getToDatetime(), route.getToDatetime().endsWith(" 18:00:00"));
    }

    @Test
    public void anEmptyZipCodeIsRefusedByTheForm() throws IOException {
        BackendApp.signIn("15550100204");
        RequestRouteFragment form = open(RequestRouteFragment.class);
        form.binding.zipCode.setText("");
        form.binding.requestButton.performClick();

        // The error is set on the click itself, so there is nothing to wait for. The server is
        // then asked directly and must hold no routes.
        assertEquals(form.getString(R.string.entry_field_error_required_field), form.binding.zipCode.binding.input.getError().toString());
        assertEquals(0, new AppModule().driverApi().getRoutes(1).execute().body().getRoutes().getRoutes().size());
    }

    @Test
    public void ratingAFinishedRideSendsTheStars() throws IOException {
        BackendApp.signIn("15550100205");
        BackendApp.startRide();
        PendingRide ride = RideManager.getInstance().rideStatusData.getValue().getPendingRide();
        RateRiderFragment rate = open(RateRiderFragment.class);
        // The rating screen shows the current ride's amount, formatted by CurrencyFormatter.
        assertEquals(CurrencyFormatter.format(ride.getAmountValue()), rate.binding.amount.getText().toString());
        DriverApi api = new AppModule().driverApi();
        String id = ride.getId();
        // The ride is moved on the server through arrived, in_progress and finished, in that
        // order, before the stars are given.
        for (String status : new String[]{"arrived", "in_progress", "finished"}) api.setRideStatus(id, status).execute();

        rate.binding.starRatingView.findViewById(R.id.star_4).performClick();
        rate.binding.done.performClick();

        // Pressing done closes the screen at once, while the rating reaches the server later, so
        // it is polled from the ride's receipt until it is set.
        assertTrue(rate.requireActivity().isFinishing());
        until(() -> rating(api, id) != null);
        assertEquals(4f, rating(api, id), 0f);
    }

    private static Float rating(DriverApi api, String id) {
        try {
            return api.getRideReceipt(id).execute().body().getRide().getUserRating();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static List<Route> routes(Account account) {
        // A null account or a null route list counts as no routes, so waits can poll before the
        // account has loaded.
        return account == null || account.getRoutes() == null ? List.of() : account.getRoutes();
    }

    /** Opens one of the rides screens on its own over the main screen, as the home sheet's route card does. */
    private static <T extends Fragment> T open(Class<T> type) {
        MainActivity main = start();
        // start only issues an intent, and the test builds RidesComponentActivity from that intent
        // itself.
        RidesComponentActivity.start(main, type.getCanonicalName(), null);
        RidesComponentActivity activity = Robolectric.buildActivity(RidesComponentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The fragment is added after setup, so the cast on the next line is made only once the
        // container holds the wanted type.
        until(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Test
    public void tappingAPastRideOpensItsDetailsWithTheReceiptFromTheServer() throws IOException {
        BackendApp.signIn("15550100206");
        DriverApi api = new AppModule().driverApi();
        String id = BackendApp.offerRide();
        api.acceptRide(id).execute();
        for (String status : new String[]{"arrived", "in_progress", "finished"}) api.setRideStatus(id, status).execute();

        // The balance tab's ride history: the day, then its rides.
        MainActivity main = start();
        main.selectTab(R.id.navigation_balance);
        // The balance screen is the main pager's third fragment, and its own pager adapter comes
        // with its view, so both are waited for.
        until(() -> main.getPagerAdapter().fragments.get(2).getView() != null
                && ((BalanceFragment) main.getPagerAdapter().fragments.get(2)).pagerAdapter != null);
        BalanceFragment balance = (BalanceFragment) main.getPagerAdapter().fragments.get(2);
        // Page 2 of the balance pager is the ride history, and false turns off the scroll
        // animation.
        balance.binding.viewPager.setCurrentItem(2, false);
        BalanceRidesFragment days = (BalanceRidesFragment) balance.pagerAdapter.fragments.get(2);
        // The one finished ride gives one day row.
        until(() -> days.getView() != null && days.recyclerView.getChildCount() == 1);
        firstRow(days.recyclerView).performClick();
        // Rows open their next screen in the balance fragment's top container: first the day's
        // rides, then the ride's details.
        until(() -> top(balance) instanceof DailyRidesFragment
                && ((DailyRidesFragment) top(balance)).binding.recyclerView.getChildCount() == 1);
        firstRow(((DailyRidesFragment) top(balance)).binding.recyclerView).performClick();

        // The ride field is filled only once the receipt loads, so the id and status below are
        // those that came back from the server.
        until(() -> top(balance) instanceof RideDetailsFragment && ((RideDetailsFragment) top(balance)).ride != null);
        RideDetailsFragment details = (RideDetailsFragment) top(balance);
        assertEquals(id, details.ride.getId());
        assertEquals("finished", details.ride.getStatus());
        // The map is waited for on its own because it fills after the ride does, and it must end
        // up with two markers.
        until(() -> details.map != null && details.map.markers.size() == 2);
    }

    private static Fragment top(BalanceFragment balance) {
        return balance.getChildFragmentManager().findFragmentById(R.id.top_fragment_container);
    }

    @Test
    public void aRideScheduledForLaterIsListedInPoolsAndNotInNextRides() throws IOException {
        BackendApp.signIn("15550100207");
        JsonObject request = new JsonObject();
        request.addProperty("start_lat", 40.75);
        request.addProperty("start_lon", -73.99);
        request.addProperty("destination_lat", 40.70);
        request.addProperty("destination_lon", -73.95);
        // A pickup two hours ahead, 2 × 3,600,000 ms from now, makes this a ride scheduled for
        // later.
        request.addProperty("pickup_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() + 2 * 3600000)));
        String id = BackendApp.server.backend.offerRide(request).get("id").getAsString();

        MainActivity activity = openRidesTab();
        RidesFragment tab = (RidesFragment) page(activity, MyStopsFragment.class).getParentFragment();
        // Pools is page 2. After a pull its list shows the scheduled ride, and the tab title
        // counts it as 1.
        tab.binding.pager.setCurrentItem(2, false);
        until(() -> page(activity, PoolRidesFragment.class) != null);
        pull(page(activity, PoolRidesFragment.class).swipeRefreshLayout);
        until(() -> rows(page(activity, PoolRidesFragment.class)) == 1);
        assertEquals(tab.getString(R.string.rides_title_pools, 1), tab.binding.tabLayout.getTabAt(2).getText().toString());
        until(() -> page(activity, NextRidesFragment.class) != null);
        // The same ride must not appear among the next rides.
        assertEquals(0, rows(page(activity, NextRidesFragment.class)));

        // The pending ride's sheet has no ride buttons; once the service assigns the ride to the
        // driver, the app's next poll brings the new status and the buttons.
        PoolRidesFragment pools = page(activity, PoolRidesFragment.class);
        firstRow(pools.recyclerView).performClick();
        // loadTask is the sheet opened for the tapped row, and its rideStatus is filled once the
        // ride's status has loaded.
        until(() -> pools.loadTask != null && pools.loadTask.rideStatus != null);
        RideDetailsSheet sheet = pools.loadTask;
        assertEquals(View.GONE, sheet.binding.buttonsView.getVisibility());
        new AppModule().driverApi().setRideStatus(id, "confirm").execute();
        // Advancing the main looper by RideManager's poll interval lets the next status poll run
        // and bring back the assigned status.
        ShadowLooper.idleMainLooper(RideManager.getInstance().ridePollIntervalMs, TimeUnit.MILLISECONDS);
        until(() -> "assigned".equals(sheet.rideStatus.getStatus()));
        assertEquals(View.VISIBLE, sheet.binding.buttonsView.getVisibility());
    }

    @Test
    public void tappingAStopOrANextRideOpensItsSheet() throws IOException {
        BackendApp.signIn("15550100208");
        DriverApi api = new AppModule().driverApi();
        api.updateAccountState(true).execute();
        String stop = BackendApp.offerRide();
        api.acceptRide(stop).execute();
        String next = BackendApp.offerRide();
        api.setRideStatus(next, "confirm").execute();
        MainActivity activity = openRidesTab();

        MyStopsFragment stops = page(activity, MyStopsFragment.class);
        RidesFragment tab = (RidesFragment) stops.getParentFragment();
        // Page 0 is made current so that the stops list is resumed before its row is tapped.
        tab.binding.pager.setCurrentItem(0, false);
        until(() -> stops.isResumed() && rows(stops) == 1);
        firstRow(stops.recyclerView).performClick();
        until(() -> stops.loadTask != null && stops.loadTask.rideStatus != null);
        assertEquals(stop, stops.loadTask.rideStatus.getPendingRide().getId());

        // Turning to the next rides closes the stop's sheet (it slides away).
        RideDetailsSheet sheet = stops.loadTask;
        tab.binding.pager.setCurrentItem(1, false);
        // A second of looper time lets the sheet slide away and be removed before the next page is
        // used.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        NextRidesFragment rides = page(activity, NextRidesFragment.class);
        until(() -> !sheet.isAdded() && rides.isResumed() && rows(rides) == 1);
        firstRow(rides.recyclerView).performClick();
        until(() -> rides.loadTask != null && rides.loadTask.rideStatus != null);
        assertEquals(next, rides.loadTask.rideStatus.getPendingRide().getId());
    }

    /** The first row once the list has laid it out (taps on a row still being rebound are dropped). */
    private static View firstRow(RecyclerView list) {
        // Each round advances the looper by 20 ms so that layout and rebinding can finish before
        // the row is looked for.
        until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** What a pull on the list does: the list's refresh listener runs, with the spinner showing. */
    private static void pull(SwipeRefreshLayout layout) {
        try {
            // SwipeRefreshLayout offers no public way to reach its listener, so the private
            // mListener field is read by reflection.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // The spinner is set first, as a real pull does, so the test can check that the
            // listener turns it off again.
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test instead of quietly skipping the
            // refresh.
            throw new AssertionError(e);
        }
    }
}
