/*
 * Clears an ended pending ride request: when its countdown finishes, posts a null pending status
 * if the counter is done, then clears the alert state and drops the countdown reference.
 */
package app.map;

import com.cybedex.driver2.model.Counter;

import java.util.Objects;

public final class CounterTickListener implements RideManager.Countdown.OnFinishedListener{
	@Override
	public final void onFinished(Counter counter) {
		RideManager rideManager=this.rideManager;
		Objects.requireNonNull(rideManager);
		if(counter!=null&&counter.getIsFinished()){
			counter.toString();
			rideManager.pendingRideStatusData.postValue(null);
		}
		rideManager.clearPendingState();
		rideManager.pendingCountdown=null;
	}
	public CounterTickListener(RideManager rideManager){
		super();
		this.rideManager=rideManager;
	}
	public final RideManager rideManager;
}
