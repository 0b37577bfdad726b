/*
 * Keeps the list of navigation apps installed on the device and picks the one stored in
 * preferences, falling back to the first installed one and saving that choice. launchNavigation
 * starts the chosen app with a view intent for a target location. Because launchNavigation calls
 * getSelectedNavigator, which refreshes the installed list, the choice is checked against the
 * device on every launch. Each launch also publishes its target on navigationEvents before the
 * intent is sent.
 */
package app.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.LatLng;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.model.Navigator;

import java.util.ArrayList;
import java.util.Objects;

import core.AppPreferences;
import timber.log.Timber;
import playcore.ipc.PreferencesHolder;

public class NavigatorHelper {

    @SuppressLint("StaticFieldLeak")
    public static NavigatorHelper instance;

    /**
     * Starts as the full known list; it holds only installed apps once refreshInstalledNavigators
     * has run.
     */
    public ArrayList<Navigator> navigators = new ArrayList<>(Navigator.getNavigators());
    public final MutableLiveData<NavigationData> navigationEvents = new MutableLiveData<>();

    public NavigatorHelper() {

    }

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static NavigatorHelper getInstance() {
        if (instance == null) {
            synchronized (NavigatorHelper.class) {
                if (instance == null) {
                    instance = new NavigatorHelper();
                }
            }
        }
        return instance;
    }


    public final void refreshInstalledNavigators() {
        ArrayList<Navigator> newList = new ArrayList<>();

        // Rebuilt from the full list each time, so an app installed since the last refresh is
        // found again.
        navigators = new ArrayList<>(Navigator.getNavigators());

        Timber.d(navigators.toString());
        for(Navigator entry : navigators) {
            Context context = MyleDriverApplication.instance.getApplicationContext();
            String packageName = entry.getPackageName();
            boolean installed = false;
            try {
                // getPackageInfo throws NameNotFoundException for an absent package, so reaching
                // the next line means the app is installed.
                context.getPackageManager().getPackageInfo(packageName, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // navigator app is not installed
            }
            if(installed) {
               newList.add(entry);
            }
        }

        newList.size();

        navigators = newList;
    }

    public Navigator getSelectedNavigator() {
        if (AppPreferences.instance == null) {
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        PreferencesHolder preferences = AppPreferences.instance;
        Objects.requireNonNull(preferences);
        // Reads the stored navigator key; "waze" is used when nothing has been saved.
        Navigator result = Navigator.getNavigatorFromKey(((SharedPreferences) preferences.preferences)
                .getString("map_navigator", "waze"));

        refreshInstalledNavigators();

        // A stored choice whose app is not installed is dropped. For example, if the stored key
        // maps to an uninstalled app and two other apps are installed, result becomes the first of
        // those two and is written back to preferences.
        if (!navigators.contains(result)) {
            result = null;
        }

        // The result stays null only when no known navigator is installed.
        if (result == null && navigators.size() > 0) {
            result = navigators.get(0);
            if (AppPreferences.instance == null) {
                synchronized (AppPreferences.class) {
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = new AppPreferences();
                    }
                }
            }
            AppPreferences.instance.setMapNavigator(result);
        }

        return result;
    }

    public void launchNavigation(Context context, LatLng latLng, boolean dropoff) {
        Navigator selectedNavigator = getSelectedNavigator();
        boolean hasValidNavigator = selectedNavigator != null;
        if (!hasValidNavigator) {
            return;
        }

        // If this call opened the overlay permission screen instead, navigation is abandoned and
        // the user has to start it again.
        boolean promptShown = OverlayPermissionHelper.getInstance().showOverlayPermissionPrompt(context);
        if (promptShown) {
            return;
        }

        // setValue must run on the main thread, so launchNavigation has to be called from it.
        navigationEvents.setValue(new NavigationData(latLng,dropoff));

        // The navigator builds its own URI from the coordinates, and setPackage sends the intent
        // only to that app.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(selectedNavigator.getFormedUrl(latLng)));
        browserIntent.setPackage(selectedNavigator.getPackageName());
        // NEW_TASK lets the activity start even when context is not an Activity.
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(browserIntent);
    }

    /**
     * Payload posted on navigationEvents: the destination and whether it is a drop-off.
     */
    public static class NavigationData {
        public LatLng mLatLng;
        public boolean mIsDropoff;

        public NavigationData(LatLng latLng, boolean isDropoff) {
            mLatLng = latLng;
            mIsDropoff = isDropoff;
        }

        @Override
        public String toString() {
            return "NavigationData{" +
                    "mLatLng=" + mLatLng +
                    ", mIsDropoff=" + mIsDropoff +
                    '}';
        }
    }
}
