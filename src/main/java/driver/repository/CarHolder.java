/*
 * Holds the CarDao that the car tasks write through.
 */
package driver.repository;

import app.dao.CarDao;

public class CarHolder {
	public final CarDao carStore;

	public CarHolder(CarDao carStore) {
		this.carStore = carStore;
	}

}
