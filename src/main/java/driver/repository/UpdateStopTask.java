/*
 * Passes a single stop to the StopDao's insert, so the stored row is written with the stop's
 * current values.
 */
package driver.repository;

import com.cybedex.driver2.model.api.Stop;

/**
 * Writes one stop over the stored row with the same index.
 */
public class UpdateStopTask implements Runnable {
	public final StopHolder holder;
	public final Stop stop;

	public UpdateStopTask(StopHolder holder, Stop stop) {
		this.holder = holder;
		this.stop = stop;
	}

	@Override
	public void run() {
		this.holder.store.insert(this.stop);
	}
}
