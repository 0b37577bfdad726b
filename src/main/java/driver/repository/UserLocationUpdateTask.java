/*
 * Runnable that passes one UserLocation to the holder's UserLocationDao through addLocationCapped
 * when it runs.
 */
package driver.repository;

import com.cybedex.common.model.api.UserLocation;

import app.dao.UserLocationDao;

public class UserLocationUpdateTask implements Runnable {
	public final LocationHolder holder;
	public final UserLocation location;

	public UserLocationUpdateTask(LocationHolder holder, UserLocation location) {
		this.holder = holder;
		this.location = location;
	}

	@Override
	public void run() {
		UserLocationDao dao = this.holder.locationStore;
		// The capping itself is done inside addLocationCapped; this task only forwards the
		// location.
		dao.addLocationCapped(this.location);
	}
}
