/*
 * Boolean.TRUE.equals treats null and false alike, so only a true value switches the bottom
 * navigation to the home tab through selectTab.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.cybedex.driver2.R;
import com.cybedex.driver2.ui.main.MainActivity;

/**
 * Shows a MainActivity's home tab, with the map, once a ride is accepted.
 */
public final class FlagObserver implements Observer<Boolean> {

    public final MainActivity activity;

    public FlagObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Boolean accepted) {
        if (Boolean.TRUE.equals(accepted)) {
            activity.selectTab(R.id.navigation_home);
        }
    }
}
