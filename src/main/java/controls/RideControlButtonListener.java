/*
 * Sends a ride control bar's button index to RideManager. For kind 2 it also passes the home tab's
 * view model; for any other kind it passes null.
 */
package controls;

import com.cybedex.driver2.view.RideControlView;

import app.driver.HomeFragment;
import app.map.RideManager;
import app.ui.screens.MapViewModel;

/**
 * Taps on a ride control bar, the home tab's (kind 2) or the floating overlay's of the location
 * service (kind 1, with no view model): the main button (1) moves the ride to its next status,
 * the no-show button (0) cancels it as a no-show.
 */
public final class RideControlButtonListener implements RideControlView.OnButtonClickListener {
    public final Object target;
    public final int kind;

    public RideControlButtonListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onButtonClick(int index) {
        // A kind-2 listener whose target is not a HomeFragment throws ClassCastException here.
        MapViewModel viewModel = kind == 2 ? ((HomeFragment) target).viewModel : null;
        // Indexes other than 0 and 1 do nothing.
        if (index == 1) {
            RideManager.getInstance().advanceRideStatus(viewModel);
        } else if (index == 0) {
            RideManager.getInstance().markNoShow(viewModel);
        }
    }
}
