/*
 * A null status turns map updating on. Any status object, whatever its value, turns it off.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.ui.main.MainActivity;

/**
 * On each ride status change, shows or takes away the map's heatmap (it shows only while no ride
 * is active).
 */
public final class MultiObserver implements Observer<RideStatus> {

    public final MainActivity activity;

    public MultiObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final RideStatus status) {
        activity.setMapUpdating(status == null);
    }
}
