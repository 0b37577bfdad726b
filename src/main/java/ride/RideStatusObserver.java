/*
 * Observes the offer screen's RideStatus. It copies each value to the activity, updates the offer
 * view and the pickup marker, and finishes the screen on null.
 */
package ride;

import androidx.lifecycle.Observer;

import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.ui.main.RideRequestActivity;

/**
 * Shows the pending offer on the offer screen, with its pickup on the map, and closes the screen
 * once no offer is left.
 */
public final class RideStatusObserver implements Observer<RideStatus> {

    public final RideRequestActivity activity;

    public RideStatusObserver(RideRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(RideStatus status) {
        // Stored before the null check, so after a null value the activity's currentRideStatus is
        // null as well.
        activity.currentRideStatus = status;
        if (status == null) {
            activity.finish();
            return;
        }
        activity.binding.newRideRequestView.setRideStatus(status);
        // A status without coordinates still updates the offer view but places no marker.
        if (status.getLatLng() != null) {
            activity.showMarker(3, status.getLatLng(), status.getAddress());
        }
    }
}
