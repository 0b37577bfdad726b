/*
 * Prepares pending rides as pool rides, indexed from 0 by position, and stores them with
 * replaceAll. The next-rides task uses replaceAll2 instead.
 */
package driver.repository;

import com.cybedex.driver2.model.api.PendingRide;

import java.util.List;

/**
 * Numbers the rides by list position and marks them as pool rides, then replaces only the stored
 * pool rides with them.
 */
public class SavePoolsTask implements Runnable {
	public final PendingRideHolder holder;
	public final List<PendingRide> list;

	public SavePoolsTask(PendingRideHolder holder, List<PendingRide> list) {
		this.holder = holder;
		this.list = list;
	}

	@Override
	public void run() {
		int i = 0;
		for (PendingRide ride : list) {
			ride.setIdx(i++);
			// Set on every ride before it is stored, so each stored row carries the pool flag
			// whatever value the ride held before.
			ride.setPoolRide(true);
		}
		this.holder.store.replaceAll(this.list);
	}
}
