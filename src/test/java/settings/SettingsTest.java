/*
 * Robolectric tests that drive the settings tab of the main screen, with the backend answering
 * in-process through BackendApp, and check each action both on screen and against the server. The
 * @Before method signs in, builds the main screen from the intent the startup screen starts,
 * drains queued intents and switches to the settings tab, so every test begins there. A test taps
 * a row with openRow, which builds the started SettingsComponentActivity, then waits with shown()
 * for the fragment it expects. Network replies arrive asynchronously, so results are awaited with
 * BackendApp.until on a condition; idle() only runs main-looper work. The account is read back
 * with account(), which asks the server directly rather than the app's cached copy.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import api.AuthApi;
import api.DriverApi;
import app.location.LocationRepository;
import app.map.NavigatorHelper;
import app.signature.AddCarCompleteDialog;
import app.signature.DeleteAccountDialog;
import app.signature.StateSelectSheet;

import app.session.SessionManager;
import core.AppPreferences;
import driver.repository.DriverRepository;
import modules.AppModule;

/**
 * The settings tab's jobs, from the app's start with a signed-in driver and the backend stand-in
 * in this process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class SettingsTest {

    /**
     * Used to sign in, again in the deletion test to request and verify a code, and as the key for
     * expireDocument; all must match for the server to treat them as the same driver.
     */
    private static final String PHONE = "15550100007";

    /**
     * Built in signIn; openRow pops the intents it starts, and settings() looks up the tab among
     * its fragments.
     */
    private MainActivity main;

    @Before
    public void signIn() throws IOException {
        // The system hands the bound location service to the app, as a device would.
        ServiceController<ForegroundLocationService> service = Robolectric.buildService(ForegroundLocationService.class);
        // Any bind to ForegroundLocationService now gets this controller's binder; it is set
        // before any activity is built, so a bind made during startup is already answered.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ForegroundLocationService.class), service.get().binder);
        service.create();
        BackendApp.signIn(PHONE);
        // Email and address are stored on the server before any screen loads, so the profile form
        // opens with known values that later tests compare against.
        api().updateAccount(Map.of("email", "ann@example.com", "address_zipcode", "10001", "address_state", "NY")).execute();
        Activity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // The startup screen starts an intent rather than a visible screen; popping it and
        // building MainActivity from it hands the main screen whatever extras the startup screen
        // chose.
        Intent next = shadowOf(startup).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Banners come from an asynchronous request; waiting for a non-null value means startup's
        // account work has answered before the posted UI work is run by idle().
        BackendApp.until(() -> DriverRepository.getInstance().bannersLive.getValue() != null);
        idle();
        // Each call removes one queued intent and the loop ends on null, so later calls to
        // getNextStartedActivity, as in openRow, see only intents started by a test's own taps.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the banner screen that the account asks the main screen to show
        }
        main.findViewById(R.id.navigation_settings).performClick();
        // Lets the tab's fragment transaction commit, so settings() can find SettingsFragment.
        idle();
    }

    @Test
    public void profileEditReachesTheServer() throws IOException {
        SettingsComponentActivity screen = openRow(settings().binding.profile);
        EditAccountFragment profile = shown(screen, EditAccountFragment.class);
        assertEquals("Ann", profile.binding.firstName.getText());

        profile.binding.firstName.setText("Anna");
        profile.binding.city.setText("Albany");
        profile.binding.zipCode.setText("12207-1234");
        profile.binding.buildingNumber.setText("12B");
        profile.binding.saveButton.performClick();

        // The save runs off the main thread; waiting on the cached first name means the app has
        // fetched the account again after the update, and account() then confirms the server holds
        // the same values.
        BackendApp.until(() -> "Anna".equals(DriverRepository.getInstance().accountLive.getValue().getDriver().getFirstName()));
        assertEquals("Albany", account().getDriver().getAddressCity());
        assertEquals("12B", account().getDriver().getAddressBuildingNumber());
        // The form sent the ZIP with its hyphen, and the server holds only the nine digits.
        assertEquals("122071234", account().getDriver().getAddressZipcode());
        // Nine digits come back to the form as ZIP+4.
        profile.onAccountUpdated(DriverRepository.getInstance().accountLive.getValue());
        assertEquals("12207-1234", profile.binding.zipCode.getText());
    }

    @Test
    public void aNewSelfieIsUploadedAndShown() throws IOException {
        SettingsComponentActivity screen = openRow(settings().binding.profile);
        EditAccountFragment profile = shown(screen, EditAccountFragment.class);

        profile.binding.photoCaptureView.addPhotoButton.performClick();
        // The profile photo opens the front (selfie) camera.
        assertEquals(1, shadowOf(screen).peekNextStartedActivity().getIntExtra("camera_direction", 0));
        takePicture(screen);

        BackendApp.until(() -> profile.viewModel.uploadResult.getValue() != null);
        // Equal thumbnails show that the upload was attached to the driver on the server, not only
        // held by the view model.
        assertEquals(profile.viewModel.uploadResult.getValue().getThumbnailUrl(), account().getDriver().getSelfieThumbnailUrl());
        assertTrue(profile.binding.photoCaptureView.hasCapturedPhoto);
    }

    @Test
    public void invalidEmailIsRefused() throws IOException {
        SettingsComponentActivity screen = openRow(settings().binding.profile);
        EditAccountFragment profile = shown(screen, EditAccountFragment.class);

        profile.binding.email.setText("ann.example.com");
        profile.binding.saveButton.performClick();
        idle();

        // The bad email gives error state 2 here while the empty name below gives 1; the server's
        // email staying as set in signIn proves no update was sent.
        assertEquals(2, profile.binding.email.getErrorState());
        assertEquals("ann@example.com", account().getDriver().getEmail());

        // An empty first name is refused on the screen too, and nothing is sent.
        profile.binding.email.setText("ann@example.com");
        profile.binding.firstName.setText("");
        profile.binding.saveButton.performClick();
        idle();
        assertEquals(1, profile.binding.firstName.getErrorState());
        assertEquals("Ann", account().getDriver().getFirstName());
    }

    @Test
    public void aboutListsTheOpenSourceLicences() {
        SettingsComponentActivity screen = openRow(settings().binding.about);
        SettingsAboutFragment about = shown(screen, SettingsAboutFragment.class);

        about.getBinding().openSourceLicenses.performClick();

        // getLatestDialog returns the dialog shown last, here the licences list; a non-zero
        // adapter count means entries were loaded into it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getListView().getAdapter().getCount() > 0);
    }

    @Test
    public void logoutTellsTheServerAndShowsTheLoginScreen() throws IOException {
        settings().binding.logout.performClick();

        // Logout is asynchronous; only after the session is cleared is the login intent expected
        // to be queued on the main screen.
        BackendApp.until(() -> !SessionManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(401, api().getAccount("4.3.8").execute().code());
    }

    @Test
    public void carIsAddedInTwoSteps() throws IOException {
        SettingsComponentActivity screen = openRow(settings().binding.cars);
        AddCarPageTwoFragment typeStep = typeStep(screen);
        // The colour list: the black and the blue row each show their own colour, not one shared tinted background.
        typeStep.binding.carColor.performClick();
        RecyclerView colours = typeStep.alertDialog.findViewById(R.id.recycler);
        View black = itemView(colours, 0).findViewById(R.id.title);
        View blue = itemView(colours, 1).findViewById(R.id.title);
        // Comparing constant states rather than drawables detects two rows sharing one underlying
        // background state.
        assertNotSame(black.getBackground().getConstantState(), blue.getBackground().getConstantState());
        // Row 1 is the colour that the server later reports as blue.
        click(colours, 1);
        // The plate is typed in lower case; the server stores it in upper case.
        save(typeStep, "t123456c");

        // The completion dialog appears only after the server has answered the add request.
        BackendApp.until(() -> ShadowDialog.getLatestDialog() instanceof AddCarCompleteDialog);
        // The driver had no car before, so index 0 is the one just added.
        Car car = account().getCars().get(0);
        assertEquals("T123456C", car.getPlateNumber());
        // The switch turned on in save() arrives as 1.
        assertEquals(Integer.valueOf(1), car.getWav());
        assertEquals("blue", car.getColor());
    }

    @Test
    public void aCarAlreadyRegisteredIsKeptAndListed() throws IOException {
        // The same plate is registered first through the API, behind the app's back; adding it
        // again from the screen must still leave one car.
        api().addCar("T123456C", "black", "New York", null).execute();
        SettingsComponentActivity screen = openRow(settings().binding.cars);

        addCar(screen, "t123456c");

        CarsFragment cars = shown(screen, CarsFragment.class);
        BackendApp.until(() -> cars.binding.listView.getAdapter() != null && cars.binding.listView.getAdapter().getItemCount() == 1);
        assertEquals(1, account().getCars().size());
    }

    @Test
    public void carIsMadeActiveThenRemoved() throws IOException {
        // Returns a car whose own documents are uploaded, so activation is allowed.
        String carId = carWithDocuments();
        SettingsComponentActivity screen = openRow(settings().binding.cars);
        CarsFragment cars = shown(screen, CarsFragment.class);
        BackendApp.until(() -> cars.binding.listView.getAdapter() != null && cars.binding.listView.getAdapter().getItemCount() == 1);
        click(cars.binding.listView, 0);
        CarDetailsFragment details = shown(screen, CarDetailsFragment.class);
        // isCarActive is TRUE here before activation and FALSE in the next test, where documents
        // are missing, so it follows the documents' state; waiting for it means the details screen
        // has loaded them.
        BackendApp.until(() -> Boolean.TRUE.equals(details.viewModel.isCarActive.getValue()));

        carOption(screen, details, 0);
        BackendApp.until(() -> DriverRepository.getInstance().accountLive.getValue().getActiveCar() != null);
        assertEquals(carId, account().getActiveCar().getId());

        // Option 1 removes the car and returns to the cars list; waiting until that fragment is
        // resumed means the details screen was popped.
        carOption(screen, details, 1);
        BackendApp.until(() -> find(screen, CarsFragment.class) != null && find(screen, CarsFragment.class).isResumed());
        assertTrue(account().getCars().isEmpty());
    }

    @Test
    public void aCarWithInvalidDocumentsIsNotActivated() throws IOException {
        api().addCar("T1", "black", "New York", null).execute();
        // The car was added through the API, so the app's cached account is refreshed to list it.
        DriverRepository.getInstance().fetchAccount();
        SettingsComponentActivity screen = openRow(settings().binding.cars);
        CarsFragment cars = shown(screen, CarsFragment.class);
        BackendApp.until(() -> cars.binding.listView.getAdapter() != null && cars.binding.listView.getAdapter().getItemCount() == 1);
        click(cars.binding.listView, 0);
        CarDetailsFragment details = shown(screen, CarDetailsFragment.class);
        BackendApp.until(() -> Boolean.FALSE.equals(details.viewModel.isCarActive.getValue()));

        carOption(screen, details, 0);

        // Activation is refused with a dialog, and the server still reports no active car.
        assertTrue(details.alertDialog.isShowing());
        assertNull(account().getActiveCar());
    }

    @Test
    public void documentIsUpdatedWithANewPhoto() throws IOException {
        SettingsComponentActivity screen = openRow(settings().binding.licenses);
        LicensesFragment documents = shown(screen, LicensesFragment.class);
        // The driver has three documents; position 0 is the driver licence.
        BackendApp.until(() -> documents.adapter != null && documents.adapter.getItemCount() == 3);
        click((RecyclerView) documents.binding.recyclerView, 0);
        DocumentFragment document = shown(screen, DocumentFragment.class);
        assertEquals("Driver license", document.binding.documentName.getText().toString());

        // A cancelled camera first (no data comes back): it ends its request, so the photo below is uploaded once.
        document.binding.updateImageButton.performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // The cancelled result must remove its listener; one left behind would receive the next
        // camera result as well and upload the photo twice.
        assertTrue(screen.resultListeners.isEmpty());
        document.binding.updateImageButton.performClick();
        takePicture(screen);

        // Reads the app's cached document, not the server's, so this waits for the app to store
        // the status returned after the upload.
        BackendApp.until(() -> "approved".equals(storedDocument("2").getStatus()));
        assertNotNull(account().getDocuments().get(0).getUrl());
        assertTrue(document.binding.photoCaptureView.hasCapturedPhoto);
    }

    @Test
    public void bankAccountIsAdded() throws IOException {
        SettingsComponentActivity screen = openRow(settings().binding.payments);
        shown(screen, PaymentMethodsFragment.class).binding.actionButton.performClick();
        AddBankFragment bank = shown(screen, AddBankFragment.class);

        bank.binding.fullName.setText("Ann Lee");
        bank.binding.routingNumber.setText("021000021");
        bank.binding.accountNumber.setText("000123456789");
        bank.binding.saveButton.performClick();

        PaymentMethodsFragment payments = shown(screen, PaymentMethodsFragment.class);
        PaymentMethod method = account().getPaymentMethods().get(0);
        assertEquals("Ann Lee", method.getPaymentProviderKey());
        // The last four digits of the account number typed above.
        assertEquals(Integer.valueOf(6789), method.getLastFour());
        // The list is filled asynchronously, so the item count is awaited rather than asserted at
        // once.
        BackendApp.until(() -> payments.binding.listView.getAdapter() != null && payments.binding.listView.getAdapter().getItemCount() == 1);
    }

    @Test
    public void paymentMethodIsDeletedAfterConfirming() throws IOException {
        api().addBankAccount("Ann Lee", "021000021", "000123456789").execute();
        // The bank account was added through the API, so the app's cached account is refreshed
        // before the list loads.
        DriverRepository.getInstance().fetchAccount();
        SettingsComponentActivity screen = openRow(settings().binding.payments);
        PaymentMethodsFragment payments = shown(screen, PaymentMethodsFragment.class);
        BackendApp.until(() -> payments.binding.listView.getAdapter() != null && payments.binding.listView.getAdapter().getItemCount() == 1);

        // A long press opens a confirmation dialog; a plain tap selects the method instead, as in
        // the next test.
        itemView(payments.binding.listView, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        BackendApp.until(() -> payments.binding.emptyView.getVisibility() == View.VISIBLE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(account().getPaymentMethods().isEmpty());
    }

    @Test
    public void aTappedPaymentMethodIsTheOneUsed() throws IOException {
        // The id the server gave the new method, compared below with the one the app stores as
        // chosen.
        String id = api().addBankAccount("Ann Lee", "021000021", "000123456789").execute().body().getPaymentMethod().getId();
        DriverRepository.getInstance().fetchAccount();
        SettingsComponentActivity screen = openRow(settings().binding.payments);
        PaymentMethodsFragment payments = shown(screen, PaymentMethodsFragment.class);
        BackendApp.until(() -> payments.binding.listView.getAdapter() != null && payments.binding.listView.getAdapter().getItemCount() == 1);

        click(payments.binding.listView, 0);

        assertEquals(id, AppPreferences.instance.getPaymentMethod().getId());
        // Choosing a method finishes the settings screen instead of opening details.
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(application = NavigatorsInstalled.class)
    public void chosenNavigatorIsStored() {
        // With both navigation apps present, this one is chosen before the driver picks any.
        assertEquals("waze", DriverRepository.getInstance().navigatorLive.getValue().getKey());
        SettingsComponentActivity screen = openRow(settings().binding.navigation);
        SelectNavigatorFragment navigators = shown(screen, SelectNavigatorFragment.class);
        RecyclerView list = (RecyclerView) navigators.getBinding().recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());

        click(list, 0);

        // Row 0 holds the other app; its key is stored in the helper and pushed to the live value
        // as well.
        assertEquals("google_maps", NavigatorHelper.getInstance().getSelectedNavigator().getKey());
        assertEquals("google_maps", DriverRepository.getInstance().navigatorLive.getValue().getKey());
    }

    @Test
    public void accountIsDeletedOnlyAfterConfirming() throws IOException {
        SettingsComponentActivity screen = openRow(settings().binding.profile);
        EditAccountFragment profile = shown(screen, EditAccountFragment.class);

        profile.binding.deleteAccount.performClick();
        DeleteAccountDialog dialog = (DeleteAccountDialog) ShadowDialog.getLatestDialog();
        dialog.binding.noButton.performClick();
        idle();
        // After No the account still answers 200, so nothing was deleted.
        assertEquals(200, api().getAccount("4.3.8").execute().code());

        profile.binding.deleteAccount.performClick();
        ((DeleteAccountDialog) ShadowDialog.getLatestDialog()).binding.yesButton.performClick();

        BackendApp.until(() -> !SessionManager.getInstance().isLoggedIn());
        AuthApi auth = new AppModule().authApi();
        auth.requestSmsCode(PHONE, "sms").execute();
        // After deletion, verifying a new code for the same number reports "register", showing the
        // server no longer knows the driver; the code is read straight from the in-process
        // backend.
        assertEquals("register", auth.verifySmsCode(PHONE, BackendApp.server.backend.smsCode(PHONE)).execute().body().getAction());
    }

    @Test
    public void bankDetailsAreCheckedBeforeAndWhenSent() throws IOException {
        SettingsComponentActivity screen = openRow(settings().binding.payments);
        shown(screen, PaymentMethodsFragment.class).binding.actionButton.performClick();
        AddBankFragment bank = shown(screen, AddBankFragment.class);
        bank.binding.routingNumber.setText("12345");
        bank.binding.accountNumber.setText("000123456789");

        // The first tap is stopped by the empty full name, shown as error state 1.
        bank.binding.saveButton.performClick();
        idle();
        assertEquals(1, bank.binding.fullName.getErrorState());

        bank.binding.fullName.setText("Ann Lee");
        bank.binding.saveButton.performClick();

        // With the name set the request is sent; the rejection arrives asynchronously as the
        // activity's alert dialog.
        BackendApp.until(() -> screen.alertDialog != null && screen.alertDialog.isShowing());
        assertEquals("Check the routing and account numbers",
                ((TextView) screen.alertDialog.findViewById(android.R.id.message)).getText().toString());
        // The form stays resumed and the server holds no payment method, so a refused request
        // keeps the driver on the form.
        assertTrue(bank.isResumed());
        assertTrue(account().getPaymentMethods().isEmpty());
    }

    @Test
    public void theTabFlagsDocumentsAndCarsThatNeedWork() throws IOException {
        SettingsFragment tab = settings();
        // The cars row is flagged from the start, while the licences row is not until a document
        // expires below.
        BackendApp.until(() -> tab.binding.cars.binding.alarm.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.binding.licenses.binding.alarm.getVisibility());
        assertEquals(View.GONE, tab.binding.accountSuspended.getVisibility());
        // No dialer on this device: the support number is shown instead.
        assertEquals(View.VISIBLE, tab.binding.support.binding.description.getVisibility());

        BackendApp.server.backend.expireDocument(PHONE, "Driver license");
        // The expiry happens on the server only; the account must be fetched again before the tab
        // can show it.
        DriverRepository.getInstance().fetchAccount();

        BackendApp.until(() -> tab.binding.licenses.binding.alarm.getVisibility() == View.VISIBLE);
    }

    @Test
    public void rowsWithoutAScreenHandOnToOtherApps() {
        SettingsFragment tab = settings();
        tab.binding.update.performClick();
        assertEquals("market://details?id=com.cybedex.driver2", shadowOf(main).getNextStartedActivity().getDataString());

        tab.binding.support.performClick();
        // Without any dialer installed, tapping support starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(new ComponentName("dialer", "Dialer"));
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addDataScheme("tel");
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        // A dial activity for tel URIs in the default category is registered, so the next tap can
        // resolve and start the call intent.
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(new ComponentName("dialer", "Dialer"), dial);
        tab.binding.support.performClick();
        assertEquals("+15550100000", shadowOf(main).getNextStartedActivity().getData().getSchemeSpecificPart());

        SettingsComponentActivity help = openRow(tab.binding.help);
        SettingsBaseFragment page = shown(help, SettingsBaseFragment.class);
        // The help row has no screen of its own; its page loads the help address into a WebView.
        assertEquals("https://app.example/help", shadowOf(page.getBinding().webView).getLastLoadedUrl());
    }

    // ---- helpers

    private static void idle() {
        // Runs main-looper tasks that are due; work on other threads is awaited with
        // BackendApp.until instead.
        ShadowLooper.idleMainLooper();
    }

    private SettingsFragment settings() {
        return (SettingsFragment) find(main, SettingsFragment.class);
    }

    private static Fragment find(FragmentActivity activity, Class<?> type) {
        // Searches only the activity's top-level fragments and returns the first of the given
        // type, or null; callers such as shown() check for null before using it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        return null;
    }

    /** Taps a settings row and opens the settings screen it starts. */
    /** The navigation apps that the app knows are on the device before the app starts. */
    public static class NavigatorsInstalled extends BackendApp {
        /**
         * Packages are installed before super.onCreate, so the app's startup code and anything it
         * queries already see both apps.
         */
        @Override
        public void onCreate() {
            for (String name : new String[] {"com.google.android.apps.maps", "com.waze"}) {
                PackageInfo info = new PackageInfo();
                info.packageName = name;
                shadowOf(getPackageManager()).installPackage(info);
            }
            super.onCreate();
        }
    }

    private SettingsComponentActivity openRow(View row) {
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The activity is always built as SettingsComponentActivity, whatever class the intent
        // names, so openRow suits only rows that start that screen.
        SettingsComponentActivity activity = Robolectric.buildActivity(SettingsComponentActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(SettingsComponentActivity activity, Class<T> type) {
        // Waits for the fragment's view as well, since callers use its binding right away.
        BackendApp.until(() -> find(activity, type) != null && find(activity, type).getView() != null);
        return (T) find(activity, type);
    }

    private static DriverApi api() {
        // A fresh client on each call; account() therefore always asks the server and never the
        // app's cached account.
        return new AppModule().driverApi();
    }

    private static AccountResponse account() throws IOException {
        return api().getAccount("4.3.8").execute().body();
    }

    private static void click(RecyclerView list, int position) {
        itemView(list, position).performClick();
        idle();
    }

    private static View itemView(RecyclerView list, int position) {
        // A forced measure and layout at a fixed size makes the list bind holders; without it
        // findViewHolderForAdapterPosition may return null and this line throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int indexOfState(List<?> states, String code) {
        // Returns -1 when no state has the code, which would make the later click fail.
        for (int i = 0; i < states.size(); i++) {
            if (code.equals(((LocationRepository.LocationItem) states.get(i)).stateCode)) return i;
        }
        return -1;
    }

    /** From the cars list: step 1 picks New York by hand, step 2 a wheelchair-accessible car with the plate. */
    private static AddCarPageTwoFragment addCar(SettingsComponentActivity screen, String plate) {
        return save(typeStep(screen), plate);
    }

    /** From the cars list to step 2, with New York picked by hand in step 1. */
    private static AddCarPageTwoFragment typeStep(SettingsComponentActivity screen) {
        shown(screen, CarsFragment.class).binding.actionButton.performClick();
        AddCarPageOneFragment stateStep = shown(screen, AddCarPageOneFragment.class);
        // The next button stays disabled until a state is picked.
        assertFalse(stateStep.binding.actionButton.isEnabled());
        stateStep.binding.manualLocation.performClick();
        idle();
        StateSelectSheet sheet = (StateSelectSheet) find(screen, StateSelectSheet.class);
        // The sheet's item order is not fixed here, so the row is found by state code.
        click(sheet.binding.recycler, indexOfState(sheet.adapter.items, "NY"));
        assertTrue(stateStep.binding.actionButton.isEnabled());
        stateStep.binding.actionButton.performClick();

        AddCarPageTwoFragment typeStep = shown(screen, AddCarPageTwoFragment.class);
        // Step 2 is ready once its three car types have loaded.
        BackendApp.until(() -> typeStep.carTypes.size() == 3);
        return typeStep;
    }

    /** Step 2 sends a wheelchair-accessible car with the plate. */
    private static AddCarPageTwoFragment save(AddCarPageTwoFragment typeStep, String plate) {
        typeStep.binding.carWav.getSwitch().setChecked(true);
        typeStep.binding.medallionNumberEditText.setText(plate);
        typeStep.binding.actionButton.performClick();
        return typeStep;
    }

    /** The camera screen the app opened takes its picture and answers. */
    private static void takePicture(SettingsComponentActivity screen) throws IOException {
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // Writes a small JPEG to the path the app put in the camera intent, as a camera screen
        // would.
        try (FileOutputStream out = new FileOutputStream(camera.getStringExtra("image_capture_path"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers with RESULT_OK, reusing the camera intent as the result data.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, camera);
    }

    /** Picks an entry of the car's options (the toolbar's overflow item): 0 activate, 1 remove. */
    private static void carOption(SettingsComponentActivity screen, CarDetailsFragment details, int which) {
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.overflow_menu_item));
        idle();
        // The dialog lists the options; the item is clicked with no view, using the option's index
        // as both position and id.
        details.dialog.getListView().performItemClick(null, which, which);
        idle();
    }

    /** A car of the driver's whose documents are all uploaded (so it may be driven). */
    private static String carWithDocuments() throws IOException {
        String carId = api().addCar("T1", "black", "New York", null).execute().body().getCar().getId();
        for (Document document : account().getDocuments()) {
            // Only documents tied to the new car are uploaded; the driver's own documents are left
            // as they were.
            if (carId.equals(document.getCarId())) api().updateDocument(document.getId(), "data:image/jpeg;base64,AAAA").execute();
        }
        // The car and documents were changed through the API, so the app's cached account is
        // refreshed.
        DriverRepository.getInstance().fetchAccount();
        return carId;
    }

    private static Document storedDocument(String id) {
        // Reads the app's document store, not the server.
        return DriverRepository.getInstance().documentStore.documentStore.getById(id);
    }

    /** The server's answer to an account request with the given token. */
    private static int statusWith(String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendApp.server.url() + "api/v1/account").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        return connection.getResponseCode();
    }
}
