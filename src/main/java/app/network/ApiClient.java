package app.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import app.session.SessionManager;

import com.cybedex.common.MyleApplication;
import com.cybedex.driver2.R;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import app.net.gson.GsonConverterFactory;

/**
 * Holds one base OkHttpClient. Each createRetrofit call builds a new Retrofit on top of it.
 */
public class ApiClient {

    public static ApiClient instance;

    public final String baseUrl;
    public final OkHttpClient httpClient;

    public ApiClient(String baseUrl, boolean local) {
        this.baseUrl = baseUrl;

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();

        // Interceptors run in the order they are added, so the logging interceptor sees requests
        // after RequestInterceptor has changed them.
        httpBuilder.addInterceptor(new RequestInterceptor());

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpBuilder.addInterceptor(loggingInterceptor);

        // Only local clients get explicit 15-second timeouts. Others keep the OkHttp defaults.
        if(local) {
            httpBuilder.readTimeout(15, TimeUnit.SECONDS);
            httpBuilder.writeTimeout(15, TimeUnit.SECONDS);
            httpBuilder.connectTimeout(15, TimeUnit.SECONDS);
        }
        httpClient = httpBuilder.build();
    }

    /**
     * Only the first call's arguments take effect. Later calls get the existing instance even with
     * a different baseUrl or local flag.
     */
    public static ApiClient getInstance(String baseUrl, boolean local) {
        if(instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(baseUrl, local);
                }
            }
        }
        return instance;
    }

    /**
     * The server address from the api_base_url setting (res/values/strings.xml), which points at
     * this machine.
     */
    public static String baseUrl() {
        return MyleApplication.instance.getString(R.string.api_base_url);
    }

    public Retrofit createRetrofit(boolean authorized) {

        if(authorized) {
            SessionManager.getInstance().getAccessToken();
        }

        OkHttpClient authClient = null;
        if(authorized) {
            // newBuilder shares the base client's pool and interceptors. AuthInterceptor comes
            // after logging, so the logged request does not include what it adds.
            authClient = httpClient.newBuilder().addInterceptor(new AuthInterceptor()).build();
        }

        // Lenient parsing accepts slightly malformed JSON instead of failing the call.
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient client = !authorized ? httpClient : authClient;
        // The builder checks the base URL: its path must end in "/" ("/api/" passes, "/api"
        // throws).
        // Callbacks run on the main thread, as Retrofit's Android platform does by default (it
        // doesn't recognise a JVM host such as Robolectric as Android).
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(new GsonConverterFactory(gson))
                .build();
    }
}
