/*
 * Drives the app's Retrofit clients, as AppModule builds them, against a BackendServer started on
 * a free port for each test, and checks SMS sign-in, token-guarded driver calls and how
 * ErrorHandlingCallback routes failures. Setup starts the server and points the shared
 * ApiClient.instance at it before AppModule makes any client, and teardown stops the server and
 * clears the instance again. Plain request and response checks use synchronous execute(). Callback
 * paths use await, which enqueues a call with a Recorder and pumps Robolectric's main looper so
 * the callback's outcome and the app-wide events, network-error and session state can be asserted.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybedex.common.MyleApplication;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.model.api.response.VerifySmsCodeResponse;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Map;

import api.AuthApi;
import api.DriverApi;
import app.session.SessionManager;
import backend.BackendServer;
import modules.AppModule;
import retrofit2.Call;
import retrofit2.Response;

/** The app's API clients, as its AppModule hands them out, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static final String PHONE = "15550100001";

    private BackendServer server;
    private AuthApi auth;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the server take any free port, and server.url() then gives the address the
        // client must use.
        server = BackendServer.start(0);
        // This must come before AppModule builds authApi, so that the clients it hands out point
        // at this test's server.
        ApiClient.instance = new ApiClient(server.url(), false);
        auth = new AppModule().authApi();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the shared instance keeps a later test from reusing a client bound to a server
        // that has stopped.
        ApiClient.instance = null;
    }

    @Test
    public void smsCodeSignsInAndGivesToken() throws IOException {
        signUp();
        auth.requestSmsCode(PHONE, "sms").execute();
        // The code is read back from the server's record of what it sent to PHONE, so the test
        // never has to know it.
        VerifySmsCodeResponse verified = auth.verifySmsCode(PHONE, server.backend.smsCode(PHONE)).execute().body();
        // signUp has already registered the number, so verifying a fresh code gives the login
        // action instead of register.
        assertEquals("login", verified.getAction());
        assertNotNull(verified.getToken());
    }

    @Test
    public void driverCallsNeedTheToken() throws IOException {
        SessionManager.getInstance().saveAccessToken(signUp());
        assertEquals("Ann", driverApi().getAccount("1.0").execute().body().getDriver().getFirstName());
        // With an empty token the same account call is refused with 401.
        SessionManager.getInstance().saveAccessToken("");
        assertEquals(401, driverApi().getAccount("1.0").execute().code());
    }

    @Test
    public void serverErrorReachesOnErrorAndTheDialog() {
        Recorder<VerifySmsCodeResponse> callback = new Recorder<>();
        // The server refuses this code, and ErrorHandlingCallback passes the error to onError and
        // also posts the dialog's title on MyleApplication's events.
        await(auth.verifySmsCode(PHONE, "0000"), callback);
        assertEquals("Wrong code", callback.error.getTitle());
        assertEquals("Wrong code", MyleApplication.instance.events.getValue().getBundle().getString("title"));
    }

    @Test
    public void invalidTokenLogsOut() {
        // The server does not accept this token, and the callback's handling of that reply leaves
        // the session logged out.
        SessionManager.getInstance().saveAccessToken("revoked");
        await(driverApi().getBalance(), new Recorder<>());
        assertFalse(SessionManager.getInstance().isLoggedIn());
    }

    @Test
    public void failedConnectionRaisesNetworkError() {
        // Stopping the server first makes the enqueued call fail to connect, so onException runs
        // instead of onError.
        server.stop();
        Recorder<VerifySmsCodeResponse> callback = new Recorder<>();
        await(auth.verifySmsCode(PHONE, "0000"), callback);
        assertNotNull(callback.exception);
        assertTrue(MyleApplication.instance.networkError.getValue());
    }

    @Test
    public void rideOfferIsTheRideRequest() throws IOException {
        SessionManager.getInstance().saveAccessToken(signUp());
        driverApi().updateAccountState(true).execute();
        JsonObject request = new JsonObject();
        request.addProperty("start_lat", 40.75);
        request.addProperty("start_lon", -73.99);
        request.addProperty("destination_lat", 40.70);
        request.addProperty("destination_lon", -73.95);
        request.addProperty("start_address", "5th Ave");
        String id = server.backend.offerRide(request).get("id").getAsString();
        assertEquals(id, driverApi().getRideRequest().execute().body().getPendingRide().getId());
    }

    /**
     * Builds a fresh DriverApi from AppModule at each use, after the token for that step has been
     * saved.
     */
    private static DriverApi driverApi() {
        return new AppModule().driverApi();
    }

    /** Registers a new driver with an SMS code and returns the token it gets. */
    private String signUp() throws IOException {
        auth.requestSmsCode(PHONE, "sms").execute();
        String code = server.backend.smsCode(PHONE);
        // A number the server has not seen gets the register action, and registration then needs
        // the same code again along with the driver's names.
        assertEquals("register", auth.verifySmsCode(PHONE, code).execute().body().getAction());
        return auth.registerAccount(Map.of("phone_number", PHONE, "verification_code", code,
                "first_name", "Ann", "last_name", "Lee")).execute().body().getToken();
    }

    /** Enqueues the call as the app does and runs the main looper until the callback has run. */
    private static <T> void await(Call<T> call, Recorder<T> callback) {
        call.enqueue(callback);
        // Runs at most 500 rounds of idling plus a 10 ms sleep, about five seconds, so the network
        // thread can deliver the response and the callback posted to the main looper can run.
        for (int i = 0; i < 500 && !callback.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails the test if no callback ran within that time.
        assertTrue(callback.done);
    }

    /**
     * Records which of ErrorHandlingCallback's three outcomes ran, and sets done so that await can
     * stop waiting.
     */
    private static class Recorder<T> extends ErrorHandlingCallback<T> {
        boolean done;
        ErrorResponse error;
        Throwable exception;

        Recorder() {
            super(null, false, true, null);
        }

        @Override
        public void onSuccess(Response<T> response) {
            done = true;
        }

        @Override
        public void onError(ErrorResponse errorResponse) {
            error = errorResponse;
            done = true;
        }

        @Override
        public void onException(Throwable throwable) {
            exception = throwable;
            done = true;
        }
    }
}
