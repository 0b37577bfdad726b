/*
 * Builds the two Retrofit API interfaces from the shared ApiClient for the configured base URL.
 */
package modules;

import api.AuthApi;
import api.DriverApi;
import app.network.ApiClient;

/** Hands out the API clients: DriverApi with the driver's token, AuthApi without. */
public class AppModule {

    public DriverApi driverApi() {
        // The only difference between the two methods is the createRetrofit flag: true here, false
        // for authApi. Each call creates a new proxy.
        return ApiClient.getInstance(ApiClient.baseUrl(), false).createRetrofit(true).create(DriverApi.class);
    }

    public AuthApi authApi() {
        return ApiClient.getInstance(ApiClient.baseUrl(), false).createRetrofit(false).create(AuthApi.class);
    }
}
