package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.session.SessionManager;
import app.util.AppConstants;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.BuiltInConverters;
import retrofit2.CallAdapter;
import retrofit2.CompletableFutureCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.OptionalConverterFactory;
import retrofit2.Platform;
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

    public Retrofit createRetrofit(boolean authorized) {

        if(authorized) {
            SessionManager.getInstance().getAccessToken();
        }
        int logLevel = AppConstants.INIT_MARKER;

        OkHttpClient authClient = null;
        if(authorized) {
            // newBuilder shares the base client's pool and interceptors. AuthInterceptor comes
            // after logging, so the logged request does not include what it adds.
            authClient = httpClient.newBuilder().addInterceptor(new AuthInterceptor()).build();
        }

        // Lenient parsing accepts slightly malformed JSON instead of failing the call.
        Gson gson = new GsonBuilder().setLenient().create();
        Platform platform = Platform.PLATFORM;
        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();
        callAdapterFactories.add(new zd.f_2(false));
        Objects.requireNonNull(gson, "gson == null");
        converterFactories.add(new GsonConverterFactory(gson));
        String baseUrl = this.baseUrl;
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        HttpUrl url = HttpUrl.get(baseUrl);
        Objects.requireNonNull(url, "baseUrl == null");
        List<String> pathSegments = url.pathSegments();
        // The base URL path must end in "/": "/api/" passes, "/api" throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + url);
        }
        OkHttpClient client = !authorized ? httpClient : authClient;
        Objects.requireNonNull(client, "client == null");
        Executor executor = platform.defaultCallbackExecutor();

        // Own call adapter factories first, then the platform defaults
        ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
        Objects.requireNonNull(platform);
        DefaultCallAdapterFactory defaultFactory = new DefaultCallAdapterFactory(executor);
        allCallAdapterFactories.addAll(platform.hasJava8Types
                ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE, defaultFactory})
                : Collections.singletonList(defaultFactory));

        // Built-in converters first, then own ones, then the platform defaults
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.hasJava8Types ? 1 : 0));
        // Built-in converters go first so raw ResponseBody and Void results are not handed to
        // Gson.
        allConverterFactories.add(new BuiltInConverters());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.hasJava8Types
                ? Collections.singletonList(OptionalConverterFactory.INSTANCE)
                : Collections.emptyList());
        return new Retrofit(client, url, Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(allCallAdapterFactories), executor, false);
    }
}
