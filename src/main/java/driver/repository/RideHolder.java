/*
 * Holds one RideDao in a final field, so code that needs the DAO can pass it around as a single
 * object.
 */
package driver.repository;

import app.dao.RideDao;

/**
 * Gives ride tasks a single shared RideDao.
 */
public class RideHolder {
	public final RideDao store;

	public RideHolder(RideDao store) {
		this.store = store;
	}

}
