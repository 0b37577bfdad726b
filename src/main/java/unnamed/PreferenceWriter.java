/*
 * Stores one string and saves it with apply, which writes to disk asynchronously instead of
 * blocking the caller.
 */
package unnamed;

import android.content.SharedPreferences;

public class PreferenceWriter {

    public static void putString(SharedPreferences preferences, String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
