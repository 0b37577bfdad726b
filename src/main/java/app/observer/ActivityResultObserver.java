/*
 * Serves two observed values through one class, chosen by the type passed at construction. With
 * type 0, the target is the application, and an account that has a driver starts the location
 * service. Any other type treats the target as the registration banner activity and the value as
 * an HTML string. That string is loaded into the binding's web view with JavaScript enabled and a
 * bridge exposed as "BannerAction". The constructor takes the target as a ContextWrapper, so it
 * accepts both the application and the activity.
 */
package app.observer;

import android.content.ContextWrapper;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.Observer;

import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.ui.registration.RegistrationBannerActivity;

import layouts.BannerBinding;

import timber.log.Timber;

import registration.NoRedirectWebViewClient;

public final class ActivityResultObserver implements Observer {

    public final int type;
    public final Object target;

    public ActivityResultObserver(ContextWrapper contextWrapper, int type){
        this.type = type;
        this.target = contextWrapper;
    }

    @Override
    public void onChanged(Object obj) {

        // The type is fixed at construction; only 0 has its own branch, and every other value
        // falls through to the banner branch.
        switch (type) {
            case 0:
                MyleDriverApplication application = (MyleDriverApplication) target;
                Account account = (Account) obj;
                if (account != null && account.getDriver() != null) {
                    account.getDriver();
                    application.startLocationService();
                }
                return;
            default:
                RegistrationBannerActivity registrationBannerActivity = (RegistrationBannerActivity) target;
                String str = (String) obj;
                BannerBinding binding = registrationBannerActivity.binding;
                WebView webView = binding == null ? null : (WebView) binding.webView;
                // An empty HTML string leaves the web view untouched.
                if (str.length() != 0) {

                    try {
                        WebSettings settings = webView == null ? null : webView.getSettings();
                        if (settings != null) {
                            settings.setJavaScriptEnabled(true);
                        }
                        if (webView != null) {
                            // The bridge is registered before the page loads, so page scripts can
                            // reach it under the name BannerAction once they run.
                            webView.addJavascriptInterface(registrationBannerActivity.new BannerActionBridge(), "BannerAction");
                        }
                        if (webView != null) {
                            webView.setWebChromeClient(new WebChromeClient());
                        }
                        if (webView != null) {
                            webView.setWebViewClient(new NoRedirectWebViewClient());
                        }
                        if (webView != null) {
                            // Because the base URL is null, the string is rendered as inline UTF-8
                            // HTML rather than fetched.
                            webView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
                        }
                        return;
                    } catch (Exception e) {
                        // Any exception during setup is only logged, so the observer never
                        // rethrows it.
                        Timber.d("Error loading html string");
                        return;
                    }
                }
                return;
        }
    }
}
