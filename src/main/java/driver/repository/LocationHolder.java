package driver.repository;

import app.dao.UserLocationDao;
import app.util.AppConstants;

public class LocationHolder {
	public final UserLocationDao locationStore;

	public LocationHolder(UserLocationDao locationStore) {
		this.locationStore = locationStore;
	}

	/**
	 * Deletes every stored location and writes nothing new.
	 */
	public void updateLocation() {
		int marker = AppConstants.INIT_MARKER;
		UserLocationDao locationDao = locationStore;
		locationDao.deleteAll();
	}


}
