/*
 * Runnable that fills in the timestamp and ride count on each ride entry in place, then replaces
 * the stored balance rides with the list; CancellationReasonsTask inserts instead.
 */
package driver.repository;

import com.cybedex.driver2.model.api.response.GetRidesResponse;

import java.util.List;

public class RideUpdateTask implements Runnable {
	public final RideDataProcessor processor;
	public final List<GetRidesResponse.RideData> list;

	public RideUpdateTask(RideDataProcessor processor, List<GetRidesResponse.RideData> list) {
		this.processor = processor;
		this.list = list;
	}

	@Override
	public void run() {
		RideDataProcessor.processRides(processor, list);
		processor.ridesStore.replaceAll(list);
	}
}
