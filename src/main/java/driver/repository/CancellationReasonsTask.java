/*
 * Runnable that fills in the timestamp and ride count on each ride entry in place, then inserts
 * the list into the balance rides store.
 */
package driver.repository;

import com.cybedex.driver2.model.api.response.GetRidesResponse;

import java.util.List;

public class CancellationReasonsTask implements Runnable {
	public final RideDataProcessor processor;
	public final List<GetRidesResponse.RideData> list;

	public CancellationReasonsTask(RideDataProcessor processor, List<GetRidesResponse.RideData> list) {
		this.processor = processor;
		this.list = list;
	}

	@Override
	public void run() {
		RideDataProcessor.processRides(processor, list);
		// The insert comes after processing so stored rows carry the computed fields.
		processor.ridesStore.insertAll(list);
	}
}
