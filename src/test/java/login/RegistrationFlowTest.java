/*
 * Tests registration of a new driver, whose verified phone leads to the personal info step and
 * then through the address, SSN, driver licence, FHV licence and selfie steps. Fields are typed
 * through AppRun, photos are handed back as a camera result, and each step's values are read from
 * the DriverData in the activity's LoginViewModel. The last test fetches the created account from
 * the test server and compares every submitted field.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.cybedex.common.view.EntryFieldView;
import com.cybedex.common.view.EntryFieldView2;
import com.cybedex.driver2.BackendApp;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.DriverData;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.view.DateEntryFieldView;
import com.cybedex.driver2.view.EntryFieldAutoCompleteView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.session.SessionManager;
import registration.RegistrationAddressFragment;
import registration.RegistrationDriverLicenseFragment;
import registration.RegistrationFhvLicenseFragment;
import registration.RegistrationPersonalInfoFragment;
import registration.RegistrationSelfieFragment;
import registration.RegistrationSsnFragment;

/** A new driver's phone leads through the six registration steps to an account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class RegistrationFlowTest {
    AppRun app;

    @Before
    public void start() {
        // Every test starts on the personal info step, reached with the right code for a phone
        // that has no account.
        app = new AppRun();
        LoginFlowTest.requestCode(app, LoginFlowTest.PHONE);
        app.typeCode(BackendApp.server.backend.smsCode(LoginFlowTest.DIGITS));
        BackendApp.until(() -> app.screen() instanceof RegistrationPersonalInfoFragment);
    }

    DriverData data() {
        // The view model is scoped to the activity, so its DriverData is the one every step's
        // fragment writes into.
        return new ViewModelProvider(app.activity).get(LoginViewModel.class).driverData.getValue();
    }

    void next(Class<?> step) {
        app.next();
        BackendApp.until(() -> step.isInstance(app.screen()));
    }

    void personalInfo() {
        app.type(R.id.first_name, "Ann");
        app.type(R.id.middle_name, "B");
        app.type(R.id.last_name, "Lee");
        app.type(R.id.email, "ann@example.com");
        // Middle name and referral code are filled too; the last test expects them back as
        // middle_name and referred_by.
        app.type(R.id.referral_code, "FRIEND");
        next(RegistrationAddressFragment.class);
    }

    void address() {
        app.type(R.id.address, "12");
        app.type(R.id.street_name, "Main St");
        app.type(R.id.city, "Albany");
        ((EntryFieldAutoCompleteView) app.activity.findViewById(R.id.state)).setText("NY");
        // The hyphen is dropped on the way in: the stored zip code is 122070001.
        app.type(R.id.zip_code, "12207-0001");
        next(RegistrationSsnFragment.class);
    }

    /** The step's photo, handed back as the camera screen returns one: a file and RESULT_OK. */
    void takePhoto() throws IOException {
        app.activity.findViewById(R.id.add_photo_button).performClick();
        // The camera intent carries the file path to write in its image_capture_path extra; an 80
        // by 50 grey JPEG at quality 90 is written there, then RESULT_OK is delivered with
        // requestCode 0 in its data.
        Intent camera = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        Bitmap picture = Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(camera.getStringExtra("image_capture_path"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(app.activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("requestCode", 0));
        AppRun.idle();
    }

    void photoSteps() throws IOException {
        app.type(R.id.ssn, "123456789");
        ((DateEntryFieldView) app.activity.findViewById(R.id.dob)).setDobTextViewText("04151990");
        takePhoto();
        next(RegistrationDriverLicenseFragment.class);
        app.type(R.id.driver_license_number, "D1234567");
        takePhoto();
        next(RegistrationFhvLicenseFragment.class);
        app.type(R.id.fhv_license_number, "F7654321");
        takePhoto();
        // Ends on the selfie step with no selfie taken yet; each earlier step got its number and a
        // photo.
        next(RegistrationSelfieFragment.class);
    }

    @Test
    public void eachStepKeepsWhatWasTypedAndMovesOn() {
        personalInfo();
        address();
        DriverData data = data();
        assertEquals("Ann", data.getFirstName());
        assertEquals("ann@example.com", data.getEmail());
        assertEquals("12", data.getAddressBuildingNumber());
        assertEquals("Main St", data.getAddressStreet());
        assertEquals("122070001", data.getAddressZipcode());
    }

    @Test
    public void emptyRequiredOrMalformedFieldStaysAndShowsItsError() {
        // First name is left empty and the email has no domain ending, so continue is refused.
        app.type(R.id.last_name, "Lee");
        app.type(R.id.email, "ann@example");
        app.next();
        assertTrue(app.screen() instanceof RegistrationPersonalInfoFragment);
        EntryFieldView2 firstName = app.activity.findViewById(R.id.first_name);
        assertEquals(View.VISIBLE, firstName.errorView.getVisibility());
        // The error states differ by cause: 1 for the empty required first name, 2 for the
        // malformed email.
        assertEquals(1, firstName.errorState);
        assertEquals(2, ((EntryFieldView2) app.activity.findViewById(R.id.email)).errorState);
        // A refused step writes nothing into DriverData.
        assertEquals(null, data().getFirstName());
    }

    @Test
    public void backKeepsTheStepsValuesAndBackFromTheFirstStepRestarts() {
        personalInfo();
        // A city typed on the address step without pressing continue is still kept after going
        // back.
        app.type(R.id.city, "Albany");
        app.activity.onBackPressed();
        BackendApp.until(() -> app.screen() instanceof RegistrationPersonalInfoFragment);
        assertEquals("Albany", data().getAddressCity());
        assertEquals("Ann", ((EntryFieldView) app.activity.findViewById(R.id.first_name)).getText());
        // Back on the first step finishes the activity and starts another of the same class, so
        // the flow begins again.
        app.activity.onBackPressed();
        AppRun.idle();
        assertTrue(app.activity.isFinishing());
        assertTrue(app.started().contains(app.activity.getClass().getName()));
    }

    @Test
    public void photoStepWithoutAPictureStays() {
        personalInfo();
        address();
        app.type(R.id.ssn, "123456789");
        DateEntryFieldView dob = app.activity.findViewById(R.id.dob);
        dob.setDobTextViewText("04151990");
        // The driver then corrects the year's last digit in the field.
        dob.binding.input.getEditText().getText().replace(7, 8, "1");
        assertEquals("04151991", dob.getText());
        // No photo was taken, so continue stays on the SSN step, yet the SSN and date of birth are
        // stored, the date as MM/DD/YYYY.
        app.next();
        assertTrue(app.screen() instanceof RegistrationSsnFragment);
        assertEquals("123456789", data().getSsn());
        assertEquals("04/15/1991", data().getDobNumberString());
    }

    @Test
    public void photoStepUploadsItsPictureAndKeepsTheUrl() throws IOException {
        personalInfo();
        address();
        photoSteps();
        String ssnCard = data().getSsnImageUrl();
        // The uploaded picture's URL points at the test server, and fetching it answers 200.
        assertTrue(ssnCard.startsWith(BackendApp.server.url()));
        assertEquals(200, ((HttpURLConnection) new URL(ssnCard).openConnection()).getResponseCode());
        // A retaken FHV licence photo goes up again
        String fhvLicense = data().getFhvLicenseImageUrl();
        // Back from the selfie step returns to the FHV step, where a new photo and continue must
        // store a different URL.
        app.activity.onBackPressed();
        BackendApp.until(() -> app.screen() instanceof RegistrationFhvLicenseFragment);
        takePhoto();
        next(RegistrationSelfieFragment.class);
        assertNotEquals(fhvLicense, data().getFhvLicenseImageUrl());
    }

    @Test
    public void lastStepCreatesTheAccountAndOpensTheMainScreen() throws IOException {
        personalInfo();
        address();
        photoSteps();
        // This photo is the selfie, the one step photoSteps leaves without a picture.
        takePhoto();
        app.next();
        BackendApp.until(() -> app.started().contains(MainActivity.class.getName()));
        // The account is read straight from the backend with the session's access token, so the
        // check covers what the server stored, not just the app's view model.
        HttpURLConnection account = (HttpURLConnection) new URL(BackendApp.server.url() + "api/v1/account?app_version=1").openConnection();
        account.setRequestProperty("Authorization", "Bearer " + SessionManager.getInstance().getAccessToken());
        JsonObject driver = JsonParser.parseString(new String(account.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("driver");
        DriverData data = data();
        // The date of birth is expected split into month, day and year, with no leading zero on
        // the month; the image URLs must equal the ones the app uploaded.
        String[][] fields = {{"first_name", "Ann"}, {"middle_name", "B"}, {"last_name", "Lee"}, {"email", "ann@example.com"},
                {"referred_by", "FRIEND"}, {"address_building_number", "12"}, {"address_street", "Main St"},
                {"address_city", "Albany"}, {"address_state", "NY"}, {"address_zipcode", "122070001"}, {"ssn", "123456789"},
                {"legal_entity_dob_month", "4"}, {"legal_entity_dob_day", "15"}, {"legal_entity_dob_year", "1990"},
                {"driver_license", "D1234567"}, {"fhv_license", "F7654321"}, {"ssn_image_url", data.getSsnImageUrl()},
                {"driver_license_image_url", data.getDriverLicenseImageUrl()}, {"fhv_license_image_url", data.getFhvLicenseImageUrl()},
                {"selfie_url", data.getSelfieUrl()}};
        for (String[] field : fields) {
            // The field name is the message, so a mismatch names the field.
            assertEquals(field[0], field[1], driver.get(field[0]).getAsString());
        }
    }
}
