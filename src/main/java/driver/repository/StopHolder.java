/*
 * Holds one StopDao in a final field that the stop tasks read as holder.store.
 */
package driver.repository;

import app.dao.StopDao;

/**
 * Gives stop tasks a single shared StopDao.
 */
public class StopHolder {
	public final StopDao store;

	public StopHolder(StopDao store) {
		this.store = store;
	}

}
