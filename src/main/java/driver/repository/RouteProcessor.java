package driver.repository;

import com.cybedex.driver2.model.api.Route;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.dao.RouteDao;
import dates.DateFormatter;

public class RouteProcessor {
	public final RouteDao routeStore;

	public RouteProcessor(RouteDao routeStore) {
		this.routeStore = routeStore;
	}

	/**
	 * Mutates the routes in place. When DateFormatter.parseDate returns null for the start time, the existing timestamp
	 * is kept.
	 */
	public static void processRoutes(RouteProcessor processor, List<Route> list) {
		Objects.requireNonNull(processor);
		Iterator<Route> it = list.iterator();
		while (it.hasNext()) {
			Route route = it.next();
			String fromDatetime = route.getFromDatetime();
			Date dateTime = DateFormatter.parseDate(fromDatetime);
			if (dateTime != null) {
				route.setTimestamp(dateTime.getTime());
			}
		}
	}
}
