package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.driver2.BackendApp;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Car;
import com.cybedex.driver2.model.api.Document;
import com.cybedex.driver2.model.api.PaymentMethod;
import com.cybedex.driver2.model.api.response.AccountResponse;
import com.cybedex.driver2.service.ForegroundLocationService;
import com.cybedex.driver2.ui.login.LoginActivity;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.ui.main.StartupActivity;
import com.cybedex.driver2.ui.settings.SettingsComponentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import api.DriverApi;
import app.session.SessionManager;
import driver.repository.DriverRepository;
import modules.AppModule;

/**
 * The settings tab's jobs, from the app's start with a signed-in driver and the backend stand-in
 * in this process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class SettingsTest {

    private MainActivity main;

    @Before
    public void signIn() throws IOException {
        // The system hands the bound location service to the app, as a device would.
        ServiceController<ForegroundLocationService> service = Robolectric.buildService(ForegroundLocationService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ForegroundLocationService.class), service.get().binder);
        service.create();
        BackendApp.signIn("15550100007");
        api().updateAccount(Map.of("email", "ann@example.com", "address_zipcode", "10001", "address_state", "NY")).execute();
        Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Intent next = shadowOf(startup).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        main.findViewById(R.id.navigation_settings).performClick();
        idle();
    }

    @Test
    public void profileEditReachesTheServer() throws IOException {
        SettingsComponentActivity screen = openRow(settings().binding.profile);
        EditAccountFragment profile = shown(screen, EditAccountFragment.class);
        assertEquals("Ann", profile.binding.firstName.getText());

        profile.binding.firstName.setText("Anna");
        profile.binding.city.setText("Albany");
        profile.binding.saveButton.performClick();

        BackendApp.until(() -> "Anna".equals(DriverRepository.getInstance().accountLive.getValue().getDriver().getFirstName()));
        assertEquals("Albany", account().getDriver().getAddressCity());
    }

    @Test
    public void invalidEmailIsRefused() throws IOException {
        SettingsComponentActivity screen = openRow(settings().binding.profile);
        EditAccountFragment profile = shown(screen, EditAccountFragment.class);

        profile.binding.email.setText("ann.example.com");
        profile.binding.saveButton.performClick();
        idle();

        assertEquals(2, profile.binding.email.getErrorState());
        assertEquals("ann@example.com", account().getDriver().getEmail());
    }

    @Test
    public void aboutListsTheOpenSourceLicences() {
        SettingsComponentActivity screen = openRow(settings().binding.about);
        ViewModelFragment about = shown(screen, ViewModelFragment.class);

        about.getBinding().openSourceLicenses.performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getListView().getAdapter().getCount() > 0);
    }

    @Test
    public void logoutTellsTheServerAndShowsTheLoginScreen() throws IOException {
        settings().binding.logout.performClick();

        BackendApp.until(() -> !SessionManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(401, api().getAccount("4.3.8").execute().code());
    }

    // ---- helpers

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private SettingsFragment settings() {
        return (SettingsFragment) find(main, SettingsFragment.class);
    }

    private static Fragment find(FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        return null;
    }

    /** Taps a settings row and opens the settings screen it starts. */
    private SettingsComponentActivity openRow(View row) {
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingsComponentActivity activity = Robolectric.buildActivity(SettingsComponentActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(SettingsComponentActivity activity, Class<T> type) {
        BackendApp.until(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return (T) find(activity, type);
    }

    private static DriverApi api() {
        return new AppModule().driverApi();
    }

    private static AccountResponse account() throws IOException {
        return api().getAccount("4.3.8").execute().body();
    }

    private static void click(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
