/*
 * Keeps one PendingRideDao in a final field for tasks to share.
 */
package driver.repository;

import app.dao.PendingRideDao;

/**
 * Gives pending ride tasks a single shared PendingRideDao.
 */
public class PendingRideHolder {
	public final PendingRideDao store;

	public PendingRideHolder(PendingRideDao store) {
		this.store = store;
	}

}
