/*
 * One observer class serves three LiveData sources. It tells them apart by kind and casts owner
 * and value to match, so each kind must come with the right owner: kind 1 with a BaseFragment and
 * a Boolean, kind 2 with a RideDetailsSheet and a Boolean, and any other kind with a HomeFragment
 * and a RideStatus. A wrong pairing fails with a ClassCastException at the first change.
 */
package callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cybedex.common.ui.base.BaseActivity;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.ui.rides.RidesComponentActivity;

import app.bottomsheet2.SpinnerDialog;
import app.driver.HomeFragment;
import app.rides.RateRiderFragment;
import app.signature.RideDetailsSheet;
import app.ui.screens.BaseFragment;

/**
 * Observer whose action depends on kind: 1 shows the host activity's spinner while a screen's view
 * model is busy, 2 closes the ride details sheet once its ride was updated, 3 puts the active
 * ride's status on the home tab's ride control bar and opens the rating screen for a finished ride.
 */
public final class ScreenStateObserver implements Observer {
    public final Object owner;
    public final int kind;

    public ScreenStateObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 1: {
                BaseFragment fragment = (BaseFragment) owner;
                // Only Boolean.TRUE sets the flag, so a null value counts as not loading.
                fragment.isLoading = Boolean.TRUE.equals(value);
                BaseActivity activity = (BaseActivity) fragment.getActivity();
                // The flag is recorded even when the fragment has no activity. The spinner is
                // touched only when an activity exists.
                if (activity == null) {
                    return;
                }
                if (fragment.isLoading) {
                    // The spinner dialog is built once per activity and reused, so repeated true
                    // values show the same dialog.
                    if (activity.navigationState == null) {
                        activity.navigationState = new SpinnerDialog(activity);
                    }
                    activity.navigationState.show();
                } else if (activity.navigationState != null) {
                    activity.navigationState.dismiss();
                }
                return;
            }
            case 2: {
                if (Boolean.TRUE.equals(value)) {
                    ((RideDetailsSheet) owner).dismiss();
                }
                return;
            }
            // Every kind other than 1 or 2 ends up here.
            default: {
                HomeFragment fragment = (HomeFragment) owner;
                RideStatus rideStatus = (RideStatus) value;
                if (fragment.binding != null) {
                    fragment.binding.rideControlView.setRideStatus(rideStatus);
                    // A null status hides the bar, and any other status shows it.
                    fragment.binding.rideControlView.setVisibility(rideStatus != null ? View.VISIBLE : View.GONE);
                }
                // The driver's finish went through: the rating screen reads the ride's amount from
                // this status, which the next stops answer clears.
                Account account = fragment.driverRepository.accountLive.getValue();
                // The rating screen opens only when the status is FINISHED, the account is loaded
                // and its settings enable rating. A missing account or missing settings skips it
                // without error. This check runs even when binding is null.
                if (rideStatus != null && RideStatus.FINISHED.equals(rideStatus.getStatus())
                        && account != null && account.getSettings() != null && account.getSettings().getRateRiderEnabled()) {
                    RidesComponentActivity.start(fragment.getActivity(), RateRiderFragment.class.getCanonicalName(), null);
                }
            }
        }
    }
}
