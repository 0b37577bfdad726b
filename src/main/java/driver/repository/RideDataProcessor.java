package driver.repository;

import com.cybedex.driver2.model.api.response.GetRidesResponse;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.dao.BalanceRidesDao;
import dates.DateFormatter;

public class RideDataProcessor {
	public final BalanceRidesDao ridesStore;

	public RideDataProcessor(BalanceRidesDao ridesStore) {
		this.ridesStore = ridesStore;
	}

	/**
	 * Mutates each entry in place. When DateFormatter.parseDate returns null, the timestamp is left as it was. The ride
	 * count is the size of getRides(), which must not be null.
	 */
	public static void processRides(RideDataProcessor processor, List<GetRidesResponse.RideData> rides) {
		Objects.requireNonNull(processor);
		Iterator<GetRidesResponse.RideData> it = rides.iterator();
		while (it.hasNext()) {
			GetRidesResponse.RideData data = it.next();
			String date = data.getDate();
			Date dateTime = DateFormatter.parseDate(date);
			if (dateTime != null) {
				long timestamp = dateTime.getTime();
				data.setTimestamp(timestamp);
			}
			int numberOfRides = data.getRides().size();
			data.setNumberOfRides(numberOfRides);
		}
	}
}
