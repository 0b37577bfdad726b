/*
 * Keeps a single lazily created holder of the private shared preferences file named
 * myle_access_token, opened through the application's static instance, which must already be set
 * when the holder is first requested.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.cybedex.common.MyleApplication;

public class AccessTokenHolder {
    public static AccessTokenHolder instance;
    public final SharedPreferences preferences;

    public AccessTokenHolder() {
        preferences = MyleApplication.instance.getSharedPreferences("myle_access_token", Context.MODE_PRIVATE);
    }

    public static AccessTokenHolder getInstance() {
        if (instance == null) {
            synchronized (AccessTokenHolder.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a holder.
                if (instance == null) {
                    instance = new AccessTokenHolder();
                }
            }
        }
        return instance;
    }
}
