/*
 * Runnable that passes the captured car list to the holder's CarDao.insertAll when run, without
 * changing the list.
 */
package driver.repository;

import com.cybedex.driver2.model.api.Car;

import java.util.List;

public class ListSaveTask implements Runnable {
	public final CarHolder holder;
	public final List<Car> list;

	public ListSaveTask(CarHolder holder, List<Car> list) {
		this.holder = holder;
		this.list = list;
	}

	@Override
	public void run() {
		this.holder.carStore.insertAll(this.list);
	}

}
