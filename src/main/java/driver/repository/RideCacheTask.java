/*
 * Runs one insert of the given ride into the RideHolder's shared DAO as a Runnable an executor can
 * schedule. The holder and the ride are fixed at construction.
 */
package driver.repository;

import com.cybedex.driver2.model.api.Ride;

/**
 * Stores the fetched ride, replacing the cached row with the same id.
 */
public class RideCacheTask implements Runnable {
	public final RideHolder holder;
	public final Ride ride;

	public RideCacheTask(RideHolder holder, Ride ride) {
		this.holder = holder;
		this.ride = ride;
	}

	@Override
	public void run() {
		this.holder.store.insert(this.ride);
	}
}
