/*
 * Holds the ride manager it will update. onFinished only nulls arrivalCountdown and reads nothing
 * from the counter it receives.
 */
package callbacks;

import app.map.RideManager;
import com.cybedex.driver2.model.Counter;

/** Runs when the arrival countdown ends: drops the finished countdown. */
public final class ArrivalCountdownListener implements RideManager.Countdown.OnFinishedListener {
    public final RideManager rideManager;

    public ArrivalCountdownListener(RideManager rideManager) {
        this.rideManager = rideManager;
    }

    @Override
    public void onFinished(Counter counter) {
        rideManager.arrivalCountdown = null;
    }
}
