/*
 * Runnable that sets each route's timestamp from its parsed start time, then replaces the stored
 * routes with the list through RouteDao.replaceAll.
 */
package driver.repository;

import com.cybedex.driver2.model.api.Route;

import java.util.List;

public class RouteSaveTask implements Runnable {
	public final RouteProcessor processor;
	public final List<Route> list;

	public RouteSaveTask(RouteProcessor processor, List<Route> list) {
		this.processor = processor;
		this.list = list;
	}

	@Override
	public void run() {
		RouteProcessor.processRoutes(processor, list);
		processor.routeStore.replaceAll(list);
	}
}
