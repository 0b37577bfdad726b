/*
 * Maps a Boolean LiveData onto the window's FLAG_KEEP_SCREEN_ON. It holds no wake lock of its own;
 * it only sets the window flag.
 */
package app.ride;

import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.cybedex.driver2.ui.main.MainActivity;

/**
 * Keeps the screen on while the ride manager asks for it.
 */
public final class WakeLockObserver implements Observer<Boolean> {

    public final MainActivity activity;

    public WakeLockObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Boolean keepOn) {
        // Boolean.TRUE.equals treats null as false, so a null value clears the flag instead of
        // throwing while unboxing.
        if (Boolean.TRUE.equals(keepOn)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
