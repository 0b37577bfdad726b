/*
 * Runnable that inserts one Car through the holder's CarDao when run.
 */
package driver.repository;

import com.cybedex.driver2.model.api.Car;

public class CarUpdateTask implements Runnable {
	public final CarHolder holder;
	public final Car car;

	public CarUpdateTask(CarHolder holder, Car car) {
		this.holder = holder;
		this.car = car;
	}

	@Override
	public void run() {
		this.holder.carStore.insert(this.car);
	}

}
