/*
 * Opens one of the app's private preference files, chosen by number.
 */
package playcore.ipc;

import android.content.Context;
import android.content.SharedPreferences;

import com.cybedex.common.MyleApplication;

/** Holds one of the app's preference files; store 2 is AppPreferences'. */
public class PreferencesHolder {
    public final SharedPreferences preferences;

    public PreferencesHolder(int store) {
        // The file name is a fixed prefix plus the number, so holders made with the same store
        // number share one file.
        preferences = MyleApplication.instance.getSharedPreferences("myle_preferences_" + store, Context.MODE_PRIVATE);
    }
}
