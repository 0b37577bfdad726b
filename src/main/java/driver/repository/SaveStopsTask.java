/*
 * Gives each stop its list position as idx, then writes the list through the StopDao that the
 * StopHolder holds.
 */
package driver.repository;

import com.cybedex.driver2.model.api.Stop;

import java.util.List;

/**
 * Numbers the stops by list position, the order the stop queries sort on, then replaces the stored
 * stops with them.
 */
public class SaveStopsTask implements Runnable {
	public final StopHolder holder;
	public final List<Stop> list;

	public SaveStopsTask(StopHolder holder, List<Stop> list) {
		this.holder = holder;
		this.list = list;
	}

	@Override
	public void run() {
		int i = 0;
		for (Stop stop : list) {
			// RideClickListener later opens a stop's sheet by this idx, so the first stop (idx 0)
			// opens as "0".
			stop.setIdx(i++);
		}
		this.holder.store.replaceAll(this.list);
	}
}
