package controls;

import com.cybedex.driver2.view.RideControlView;

import app.driver.HomeFragment;
import app.map.RideManager;

/**
 * Taps on the home tab's ride control bar: the main button (1) moves the ride to its next status,
 * the no-show button (0) cancels it as a no-show.
 */
public final class RideControlButtonListener implements RideControlView.OnButtonClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public RideControlButtonListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onButtonClick(int index) {
        if (index == 1) {
            RideManager.getInstance().advanceRideStatus(fragment.viewModel);
        } else if (index == 0) {
            RideManager.getInstance().markNoShow(fragment.viewModel);
        }
    }
}
