/*
 * Tests login from launch through phone entry and SMS code against the backend that BackendApp
 * runs. requestCode is shared with the registration tests: it clicks past the first two screens,
 * types the number and waits for the verify screen. The codes sent are read from the backend's
 * records. The outcome is judged by the current fragment, the session state and the activities
 * started.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cybedex.common.view.PhoneNumberEntryView;
import com.cybedex.common.view.SmsCodeView;
import com.cybedex.driver2.BackendApp;
import com.cybedex.driver2.R;
import com.cybedex.driver2.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Map;

import app.session.SessionManager;
import registration.RegistrationPersonalInfoFragment;
import modules.AppModule;

/** From the app's start through the login screens to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendApp.class)
public class LoginFlowTest {
    /**
     * PHONE is what the driver types; DIGITS, with the leading 1, is the number the backend
     * records codes under.
     */
    static final String PHONE = "5550100001", DIGITS = "15550100001";
    AppRun app;

    @Before
    public void start() {
        app = new AppRun();
    }

    /** Welcome and start screens, then the phone number: continue asks for a code. */
    static void requestCode(AppRun app, String phone) {
        app.next();
        app.next();
        ((PhoneNumberEntryView) app.activity.findViewById(R.id.phone_number_entry)).inputLayout.getEditText().setText(phone);
        app.next();
        // The verify screen is waited for rather than checked at once.
        BackendApp.until(() -> app.screen() instanceof VerifyFragment);
    }

    @Test
    public void codeIsSentToTheTypedNumber() {
        requestCode(app, PHONE);
        assertTrue(BackendApp.server.backend.smsCode(DIGITS).matches("\\d{4}"));
    }

    @Test
    public void wrongCodeShowsTheServersErrorAndStays() {
        requestCode(app, PHONE);
        String code = BackendApp.server.backend.smsCode(DIGITS);
        // A code certain to be wrong: 1111 when the real code is 0000, otherwise 0000.
        app.typeCode(code.equals("0000") ? "1111" : "0000");
        SmsCodeView codeView = app.activity.findViewById(R.id.sms_code_view);
        BackendApp.until(() -> codeView.binding.errorView.getVisibility() == View.VISIBLE);
        assertEquals("The verification code is not valid", codeView.binding.errorView.binding.errorText.getText().toString());
        assertTrue(app.screen() instanceof VerifyFragment);
        // A wrong code leaves the driver signed out on the verify screen with the server's message
        // shown.
        assertFalse(SessionManager.getInstance().isLoggedIn());
        // The right code typed after it still goes through (a new phone: on to registration)
        app.typeCode(code);
        BackendApp.until(() -> app.screen() instanceof RegistrationPersonalInfoFragment);
    }

    @Test
    public void rightCodeStoresTheTokenAndOpensTheMainScreen() throws IOException {
        // A driver who signed up before
        new AppModule().authApi().requestSmsCode(DIGITS, "sms").execute();
        String code = BackendApp.server.backend.smsCode(DIGITS);
        new AppModule().authApi().verifySmsCode(DIGITS, code).execute();
        // Verifying and registering through the API beforehand gives this number an account, so
        // the login below reaches the main screen instead of registration.
        new AppModule().authApi().registerAccount(Map.of("phone_number", DIGITS, "verification_code", code,
                "first_name", "Ann", "last_name", "Lee")).execute();

        requestCode(app, PHONE);
        app.typeCode(BackendApp.server.backend.smsCode(DIGITS));
        // started() records MainActivity once it is launched, and being logged in shows the
        // session took the token.
        BackendApp.until(() -> app.started().contains(MainActivity.class.getName()));
        assertTrue(SessionManager.getInstance().isLoggedIn());
    }

    @Test
    public void resendSendsAnotherSmsAndCallMeACallOnTheSameScreen() {
        requestCode(app, PHONE);
        SmsCodeView codeView = app.activity.findViewById(R.id.sms_code_view);
        codeView.getResendButton().performClick();
        // The log already holds one entry from requestCode, so resend makes two and the call
        // request three.
        BackendApp.until(() -> BackendApp.server.backend.smsLog.size() == 2);
        codeView.getCallMeWithCodeButton().performClick();
        BackendApp.until(() -> BackendApp.server.backend.smsLog.size() == 3);
        // Log entries begin with the channel, sms or call, followed by the number.
        assertTrue(BackendApp.server.backend.smsLog.get(1).startsWith("sms " + DIGITS));
        assertTrue(BackendApp.server.backend.smsLog.get(2).startsWith("call " + DIGITS));
        assertTrue(app.screen() instanceof VerifyFragment);
    }

    @Test
    public void emptyNumberIsRefusedOnTheScreen() {
        app.next();
        app.next();
        // The check runs on the click itself (the main thread isn't run after it: the phone field's
        // error state keeps it laying out again and again under the host)
        app.activity.findViewById(R.id.continue_button).performClick();
        assertTrue(app.screen() instanceof PhoneFragment);
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.error_view).getVisibility());
        // No code request reached the backend.
        assertTrue(BackendApp.server.backend.smsLog.isEmpty());
    }
}
