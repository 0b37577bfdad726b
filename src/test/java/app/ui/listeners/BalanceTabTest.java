/*
 * Drives the balance screen from app start under Robolectric. Setup signs a driver in through
 * BackendApp, finishes three rides through DriverApi and registers a bank account; then
 * openBalance launches StartupActivity and MainActivity and switches to the balance tab. The
 * helpers page, openPayout and top all read the BalanceFragment that openBalance returns: its
 * binding, its pager adapter and its child fragment manager. Screens fill in asynchronously, so
 * every check first polls with BackendApp.until. earlierDays uses reflection to reach the
 * backend's private account state and back-date zero-fare rides, so the lists span many days.
 */
package app.ui.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.driver2.BackendApp;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.R;
import com.cybedex.driver2.service.ForegroundLocationService;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.ui.main.StartupActivity;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.model.api.Settings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import api.DriverApi;
import app.binding.BalanceTabsBinding;
import driver.repository.DriverRepository;
import formatting.CurrencyFormatter;
import modules.AppModule;

/** The balance tab, from the app's start, for a driver who finished three rides on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class BalanceTabTest {

    /**
     * earlierDays also uses this as the key into the backend's accounts map, so it must match the
     * number given to signIn.
     */
    private static final String PHONE = "15550100002";

    /**
     * Built in setup right after signIn; every ride step, balance check and route request in the
     * tests goes through it.
     */
    private DriverApi api;

    @Before
    public void signUpAndDrive() throws IOException {
        BackendApp.signIn(PHONE);
        api = new AppModule().driverApi();
        // The three fares sum to 12.5 + 20 + 27.5 = 60.0, which is the balance the tests expect
        // before any payout.
        for (double amount : new double[]{12.5, 20, 27.5}) {
            finishRide(amount);
        }
        api.addBankAccount("First Bank", "021000021", "000123456789").execute();
    }

    /** A rider's request that the driver takes and drives to its end; returns the stand-in's ride. */
    private JsonObject finishRide(double amount) throws IOException {
        // Every ride uses the same coordinates and a duration of 1810 seconds; the day view's time
        // on trip is derived from that duration.
        JsonObject request = new JsonObject();
        request.addProperty("start_lat", 40.75);
        request.addProperty("start_lon", -73.99);
        request.addProperty("destination_lat", 40.70);
        request.addProperty("destination_lon", -73.95);
        request.addProperty("amount", amount);
        request.addProperty("duration", 1810);
        // The offer goes to the backend object directly rather than through DriverApi; the driver
        // side then acts only through the API.
        JsonObject ride = BackendApp.server.backend.offerRide(request);
        // The id of the offered ride keys the accept call and each status change.
        String id = ride.get("id").getAsString();
        api.acceptRide(id).execute();
        // Each status is one synchronous request, sent in this order, so the ride is finished
        // before the method returns.
        for (String status : new String[]{"arrived", "in_progress", "finished"}) {
            api.setRideStatus(id, status).execute();
        }
        return ride;
    }

    @Test
    public void theTabShowsTheBalanceAndScrollingLoadsTheNextPageOfTransactionsAndOfRides() throws Exception {
        // 25 earlier days make the lists longer than one page. Page 1 holds today plus 19 earlier
        // days, so the other 6 days arrive on page 2.
        earlierDays(25);
        BalanceFragment balance = openBalance();
        BalanceTransactionsFragment transactions = (BalanceTransactionsFragment) page(balance, 0);
        // The title waits for 60.0 because the earlier-day rides have zero fare and leave the
        // balance unchanged.
        BackendApp.until(() -> transactions.getBinding().titleText.getText().toString().equals(CurrencyFormatter.format(60.0)));
        RecyclerView list = transactions.recyclerView;
        // Page 1: today's header and its 3 rides, then 19 earlier days (a header and a transaction each)
        BackendApp.until(() -> list.getAdapter().getItemCount() == 4 + 19 * 2);

        // Scrolling far past the end triggers the next page load: 4 + 25 * 2 = 54 items once all
        // 25 earlier days, each a header and a transaction, are in.
        list.scrollBy(0, 100000);
        BackendApp.until(() -> list.getAdapter().getItemCount() == 4 + 25 * 2);

        // That was the last page: scrolling on asks for no more and the spinner stops.
        list.scrollBy(0, 100000);
        // The spinner must stop and the count must stay at 54, which shows that no third page was
        // appended.
        BackendApp.until(() -> !transactions.refreshLayout.isRefreshing());
        assertEquals(4 + 25 * 2, list.getAdapter().getItemCount());

        // The rides history, a row a day: today and 19 earlier days, then the 6 days of page 2.
        RecyclerView rides = ((BalanceRidesFragment) page(balance, 2)).recyclerView;
        // 20 rows is today plus 19 earlier days; after one scroll there are 1 + 25 = 26 rows.
        BackendApp.until(() -> rides.getAdapter().getItemCount() == 20);
        rides.scrollBy(0, 100000);
        BackendApp.until(() -> rides.getAdapter().getItemCount() == 1 + 25);
    }

    @Test
    public void theRidesHistoryListsTheDayAndTheDayOpensItsRidesWithItsTotals() {
        BalanceFragment balance = openBalance();
        BalanceRidesFragment rides = (BalanceRidesFragment) page(balance, 2);
        RecyclerView list = rides.recyclerView;
        // All three rides fall on one day here, so the history has a single row. Waiting for the
        // child count also ensures getChildAt(0) has been laid out before its title is read.
        BackendApp.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString().endsWith(": 3 rides"));

        list.getChildAt(0).performClick();
        // refreshJob must be set too, because the assertions below read its item count.
        BackendApp.until(() -> top(balance) instanceof DailyRidesFragment && ((DailyRidesFragment) top(balance)).refreshJob != null);
        DailyRidesFragment day = (DailyRidesFragment) top(balance);
        // The top container is visible while a day is open; the home-arrow test checks that it
        // goes back to GONE.
        assertEquals(View.VISIBLE, balance.binding.toolbarBinding.container.getVisibility());
        assertEquals("3", total(day.binding.trips));
        assertEquals(CurrencyFormatter.format(60.0), total(day.binding.total));
        assertEquals(3, day.refreshJob.getItemCount());
        // 3 rides of 1810 s make 5430 s, about 90 minutes, which is shown as 1:30.
        assertEquals("1:30", total(day.binding.timeOnTrip));
    }

    @Test
    public void theRouteRequestsTabListsTheRequestedRoutes() throws IOException {
        // Two requests on consecutive days; the check below expects the later day in the first
        // row.
        api.requestRoute("2026-03-05 08:00:00", "2026-03-05 12:00:00", "10001").execute();
        api.requestRoute("2026-03-06 08:00:00", "2026-03-06 12:00:00", "10001").execute();
        BalanceFragment balance = openBalance();
        assertEquals("Route requests", balance.binding.tabLayout.getTabAt(1).getText().toString());
        RecyclerView list = ((RouteRequestsFragment) page(balance, 1)).recyclerView;
        // Waiting for two laid-out children, not only two adapter items, lets getChildAt(0) be
        // read.
        BackendApp.until(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("March 06", ((TextView) list.getChildAt(0).findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void theHomeArrowClosesTheDayAndShowsTheTabsAgain() {
        BalanceFragment balance = openBalance();
        RecyclerView list = ((BalanceRidesFragment) page(balance, 2)).recyclerView;
        BackendApp.until(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        BackendApp.until(() -> top(balance) instanceof DailyRidesFragment);

        ((BalanceTabsBinding) balance.binding.toolbarBinding).toolbarView.binding.homeArrow.performClick();
        // Once the day closes, the top container holds nothing, so findFragmentById returns null.
        BackendApp.until(() -> top(balance) == null);
        assertEquals(View.GONE, balance.binding.toolbarBinding.container.getVisibility());
    }

    @Test
    public void withPayoutsOffTheButtonHidesAndTheAccountsTextShows() {
        BalanceTransactionsFragment transactions = (BalanceTransactionsFragment) page(openBalance(), 0);
        // The button must first be visible, proving payouts are enabled before the settings
        // change.
        BackendApp.until(() -> transactions.getBinding().actionButton.getVisibility() == View.VISIBLE);
        Account account = DriverRepository.getInstance().accountLive.getValue();
        account.setSettings(new Gson().fromJson(
                "{\"request_payout_enabled\": false, \"request_payout_text\": \"Payouts are paused\"}", Settings.class));
        // The account is changed in place and set again on the LiveData. setValue notifies active
        // observers synchronously on the main thread, so the checks right after need no wait.
        DriverRepository.getInstance().accountLive.setValue(account);
        assertEquals(View.GONE, transactions.getBinding().actionButton.getVisibility());
        assertEquals("Payouts are paused", transactions.getBinding().subtitleText.getText().toString());
    }

    @Test
    public void aPayoutOfPartOfTheBalanceReachesTheServerAndTheShownBalanceDrops() throws IOException {
        BalanceFragment balance = openBalance();
        BalanceTransactionsFragment transactions = (BalanceTransactionsFragment) page(balance, 0);
        QuickPayFragment payout = openPayout(balance, transactions);

        // Paying 25 out of 60 leaves 35.0, which is checked both on screen and in the server's
        // available balance.
        payout.binding.amountInput.setText("25");
        payout.binding.payoutButton.performClick();

        BackendApp.until(() -> transactions.getBinding().titleText.getText().toString().equals(CurrencyFormatter.format(35.0)));
        assertEquals(35.0, api.getBalance().execute().body().getBalance().getAvailable(), 0.001);
    }

    @Test
    public void aPayoutLargerThanTheBalanceShowsTheServersError() throws IOException {
        BalanceFragment balance = openBalance();
        BalanceTransactionsFragment transactions = (BalanceTransactionsFragment) page(balance, 0);
        QuickPayFragment payout = openPayout(balance, transactions);

        // 100 is more than the 60 available, so the server rejects it; the dialog shows the
        // server's message and neither balance changes.
        payout.binding.amountInput.setText("100");
        payout.binding.payoutButton.performClick();

        // The error dialog is MainActivity's alertDialog field, reached through the fragment's
        // activity.
        MainActivity main = (MainActivity) balance.requireActivity();
        BackendApp.until(() -> main.alertDialog != null && main.alertDialog.isShowing());
        assertEquals("The amount must be more than 0 and at most your available balance",
                ((TextView) main.alertDialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(CurrencyFormatter.format(60.0), transactions.getBinding().titleText.getText().toString());
        assertEquals(60.0, api.getBalance().execute().body().getBalance().getAvailable(), 0.001);
    }

    /** Starts the app from its launcher activity and opens the balance tab. */
    private BalanceFragment openBalance() {
        // The system hands the bound location service to the app, as a device would.
        Application app = MyleDriverApplication.instance;
        // Registers a binder for ForegroundLocationService so the app's bindService call connects
        // without the service being started for real.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ForegroundLocationService.class),
                Robolectric.buildService(ForegroundLocationService.class).create().get().onBind(new Intent()));
        // StartupActivity is set up only for the intent it starts; MainActivity is built from that
        // intent so it receives the same extras.
        Robolectric.buildActivity(StartupActivity.class).setup();
        Intent next = shadowOf(MyleDriverApplication.instance).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.selectTab(R.id.navigation_balance);
        // Balance is the main pager's fragment at index 2. The wait covers both its view and its
        // inner pagerAdapter, since page() reads both.
        BackendApp.until(() -> main.getPagerAdapter().fragments.get(2).getView() != null
                && ((BalanceFragment) main.getPagerAdapter().fragments.get(2)).pagerAdapter != null);
        return (BalanceFragment) main.getPagerAdapter().fragments.get(2);
    }

    private Fragment page(BalanceFragment balance, int index) {
        // Passing false switches pages without smooth scrolling, so the page becomes current at
        // once; the wait then covers its view being created.
        balance.binding.viewPager.setCurrentItem(index, false);
        Fragment page = balance.pagerAdapter.fragments.get(index);
        BackendApp.until(() -> page.getView() != null);
        return page;
    }

    private QuickPayFragment openPayout(BalanceFragment balance, BalanceTransactionsFragment transactions) {
        BackendApp.until(() -> transactions.getBinding().actionButton.getVisibility() == View.VISIBLE);
        transactions.getBinding().actionButton.performClick();
        BackendApp.until(() -> top(balance) instanceof QuickPayFragment && top(balance).getView() != null);
        return (QuickPayFragment) top(balance);
    }

    private static Fragment top(BalanceFragment balance) {
        // Returns whatever sits in the top container, or null when it is empty; tests use this to
        // detect a day or payout screen opening or closing.
        return balance.getChildFragmentManager().findFragmentById(R.id.top_fragment_container);
    }

    private static String total(View totalView) {
        // Each total view holds its figure in a child with id value_total.
        return ((TextView) totalView.findViewById(R.id.value_total)).getText().toString();
    }

    /** Drives a ride of no fare on each of that many earlier days, as past weeks of driving would: the ride and its transaction carry that day. */
    @SuppressWarnings("unchecked")
    private void earlierDays(int days) throws Exception {
        // Reads the backend's private accounts map by reflection; renaming that field or the
        // transactions field breaks this helper only at run time.
        Field accounts = BackendApp.server.backend.getClass().getDeclaredField("accounts");
        accounts.setAccessible(true);
        Object account = ((Map<String, Object>) accounts.get(BackendApp.server.backend)).get(PHONE);
        Field transactions = account.getClass().getDeclaredField("transactions");
        transactions.setAccessible(true);
        List<JsonObject> list = (List<JsonObject>) transactions.get(account);
        // %02d zero-pads the day within one fixed month, so this holds only for days up to 31.
        for (int day = 1; day <= days; day++) {
            String date = String.format("2024-01-%02d", day);
            // A zero fare keeps the balance at 60; the ride is then dated noon of that day.
            finishRide(0).addProperty("date", date + " 12:00:00");
            // This takes the list's last entry as the transaction of the ride just finished, so it
            // relies on each finished ride appending exactly one transaction at the end.
            list.get(list.size() - 1).addProperty("transaction_date", date);
        }
    }
}
