package app.rides;

import static com.cybedex.driver2.BackendApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cybedex.driver2.BackendApp;
import com.cybedex.driver2.R;
import com.cybedex.driver2.service.ForegroundLocationService;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.ui.main.StartupActivity;
import com.cybedex.driver2.ui.settings.SettingsComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;

import api.DriverApi;
import modules.AppModule;
import settings.AddCarPageOneFragment;
import settings.CarsFragment;

/** The main screen's Rides tab, from the app's start with a signed-in driver and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class RidesTabTest {

    private MainActivity openRidesTab() {
        // The system hands the bound location service to the app, as a device would.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ForegroundLocationService.class),
                Robolectric.buildService(ForegroundLocationService.class).create().get().onBind(new Intent()));
        Robolectric.buildActivity(StartupActivity.class).setup();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        activity.findViewById(R.id.navigation_rides).performClick();
        until(() -> page(activity, MyStopsFragment.class) != null);
        return activity;
    }

    private static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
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
        return view.getVisibility() == View.VISIBLE && view.getAdapter() != null ? view.getAdapter().getItemCount() : 0;
    }

    @Test
    public void listsTheStopsAndNextRidesAndARefreshShowsANewOne() throws IOException {
        BackendApp.signIn("15550100201");
        DriverApi api = new AppModule().driverApi();
        api.updateAccountState(true).execute();
        api.acceptRide(BackendApp.offerRide()).execute();
        api.setRideStatus(BackendApp.offerRide(), "confirm").execute();

        MainActivity activity = openRidesTab();
        until(() -> rows(page(activity, MyStopsFragment.class)) == 1);
        until(() -> page(activity, NextRidesFragment.class) != null && rows(page(activity, NextRidesFragment.class)) == 1);

        api.setRideStatus(BackendApp.offerRide(), "confirm").execute();
        pull(page(activity, NextRidesFragment.class).swipeRefreshLayout);
        until(() -> rows(page(activity, NextRidesFragment.class)) == 2);
        assertFalse(page(activity, NextRidesFragment.class).swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void withoutAnActiveCarThePanelsButtonOpensTheCarsScreen() throws IOException {
        BackendApp.signIn("15550100202");
        MainActivity activity = openRidesTab();
        until(() -> page(activity, NextRidesFragment.class) != null
                && page(activity, NextRidesFragment.class).noCarsLayout.getVisibility() == View.VISIBLE);

        page(activity, NextRidesFragment.class).addCarButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsComponentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CarsFragment.class.getCanonicalName(), next.getStringExtra("fragment"));
        assertTrue(next.getBooleanExtra("from_rides_fragment", false));
        SettingsComponentActivity settings = Robolectric.buildActivity(SettingsComponentActivity.class, next).setup().get();
        // The cars screen opens, and with no car yet goes on to adding one.
        until(() -> settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AddCarPageOneFragment);
        assertEquals(CarsFragment.class.getCanonicalName(), settings.getSupportFragmentManager().getBackStackEntryAt(0).getName());
    }

    /** What a pull on the list does: the list's refresh listener runs, with the spinner showing. */
    private static void pull(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
