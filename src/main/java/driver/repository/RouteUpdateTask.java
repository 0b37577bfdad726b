/*
 * Runnable that sets each route's timestamp from its parsed start time, then passes the list to
 * RouteDao.insertAll; RouteSaveTask replaces instead.
 */
package driver.repository;

import com.cybedex.driver2.model.api.Route;

import java.util.List;

public class RouteUpdateTask implements Runnable {
	public final RouteProcessor processor;
	public final List<Route> list;

	public RouteUpdateTask(RouteProcessor processor, List<Route> list) {
		this.processor = processor;
		this.list = list;
	}

	@Override
	public void run() {
		RouteProcessor.processRoutes(processor, list);
		processor.routeStore.insertAll(list);
	}
}
