/*
 * Declares car storage on top of BaseDao: LiveData watchers for one car by id or for all cars,
 * plus two-string field update, deletion by id, status change, full update and insert returning a
 * Long.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.cybedex.driver2.model.api.Car;

import java.util.List;

import app.data.BaseDao;

public abstract class CarDao extends BaseDao<Car> {

    public abstract LiveData<Car> observeById(String carId);

    public abstract LiveData<List<Car>> observeAll();

    public abstract void updateField(String driverId, String carId);

    public abstract void deleteById(String carId);

    /** Sets the status ("active", ...) of the stored car with that id. */
    public abstract void updateState(String carId, String status);

    public abstract void update(Car car);

    public abstract Long insert(Car car);
}
