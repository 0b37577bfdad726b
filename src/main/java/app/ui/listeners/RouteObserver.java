package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.cybedex.driver2.ui.main.MainActivity;

/**
 * Redraws a MainActivity's map, markers and route on each app status change.
 */
public final class RouteObserver implements Observer<Object> {

    public final MainActivity activity;

    public RouteObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object status) {
        activity.refreshMap();
    }
}
