/*
 * Stamps each pending ride with its position in the list, then hands the whole list to the store's
 * replaceAll2 in one call.
 */
package driver.repository;

import com.cybedex.driver2.model.api.PendingRide;

import java.util.List;

/**
 * Numbers the rides by list position, then replaces every stored pending ride with them.
 */
public class SaveNextRidesTask implements Runnable {
	public final PendingRideHolder holder;
	public final List<PendingRide> list;

	public SaveNextRidesTask(PendingRideHolder holder, List<PendingRide> list) {
		this.holder = holder;
		this.list = list;
	}

	@Override
	public void run() {
		// Indexes start at 0 and follow iteration order, so a list of three rides gets 0, 1 and 2.
		// The rides are changed in place, so the caller's objects also carry the new idx.
		int i = 0;
		for (PendingRide ride : list) {
			ride.setIdx(i++);
		}
		this.holder.store.replaceAll2(this.list);
	}
}
