/*
 * Holds the UserLocationDao that UserLocationUpdateTask writes through.
 */
package driver.repository;

import app.dao.UserLocationDao;

public class LocationHolder {
	public final UserLocationDao locationStore;

	public LocationHolder(UserLocationDao locationStore) {
		this.locationStore = locationStore;
	}

	/**
	 * Only calls deleteAll on the store; no location is written.
	 */
	public void updateLocation() {
		UserLocationDao locationDao = locationStore;
		locationDao.deleteAll();
	}


}
