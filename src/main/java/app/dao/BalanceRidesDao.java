/*
 * Declares, on top of BaseDao, an observable list of all ride rows and an observable single row
 * matched by a date string.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.cybedex.driver2.model.api.response.GetRidesResponse;

import java.util.List;

import app.data.BaseDao;

public abstract class BalanceRidesDao extends BaseDao<GetRidesResponse.RideData> {

    public abstract LiveData<List<GetRidesResponse.RideData>> getAllRides();

    public abstract LiveData<GetRidesResponse.RideData> getRideByDate(String date);

}
