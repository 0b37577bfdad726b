/*
 * Tracks whether a session exists by checking for a non-empty access_token string in
 * AccessTokenHolder's preferences, and publishes that yes or no through loggedInLiveData. A single
 * shared instance comes from getInstance. Its constructor publishes the initial state, so
 * AccessTokenHolder must be usable before the first call. saveAccessToken writes the token and
 * then recomputes and publishes the state, and updateLoginState skips repeats so observers hear
 * only about changes.
 */
package app.session;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.util.SingleLiveEvent;
import unnamed.AccessTokenHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SessionManager {

    public String accessToken;
    /** The push (FCM) token last sent with the device info. */
    public String token;
    public final SingleLiveEvent<Boolean> loggedInState = new SingleLiveEvent<>();
    public static SessionManager instance;
    public final MutableLiveData<Boolean> loggedInLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> counter = new MutableLiveData<>(0);
    public final List<Listener> listeners = new ArrayList<>();


    /**
     * Reads the stored preference on each call rather than the accessToken field; a missing key
     * yields an empty string.
     */
    public String getAccessToken() {
        return AccessTokenHolder.getInstance().preferences.getString("access_token", "");
    }


    /**
     * Listeners compare and hash by key alone, so two instances with the same key count as one
     * entry when looked up in listeners.
     */
    public abstract static class Listener {
        public final String key;

        public Listener(String key) {
            this.key = key;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Listener listener = (Listener) o;
            return Objects.equals(key, listener.key);
        }

        public abstract void run();

        @Override
        public int hashCode() {
            return Objects.hash(key);
        }
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    public SessionManager() {
        updateLoginState(isLoggedIn());
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(AccessTokenHolder.getInstance().preferences.getString("access_token", ""));

    }

    public void saveAccessToken(String token) {
        SharedPreferences.Editor editor = AccessTokenHolder.getInstance().preferences.edit();
        editor.putString("access_token", token);
        // commit writes synchronously before returning; the state is then recomputed from the
        // stored value, so saving an empty token publishes false.
        editor.commit();
        updateLoginState(isLoggedIn());
    }

    /**
     * LiveData.setValue must run on the main thread, so saveAccessToken and the first getInstance
     * call must as well. For example, with false stored, saving a token publishes true once;
     * saving another token keeps true and publishes nothing.
     */
    public void updateLoginState(Boolean completedContent) {
        Boolean oldValue = loggedInLiveData.getValue();
        // Only publish when the login state actually changes
        if (oldValue == null || !oldValue.equals(completedContent)) {
            loggedInLiveData.setValue(completedContent);
        }
    }

}
