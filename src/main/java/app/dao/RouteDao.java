/*
 * Declares, on top of BaseDao, an observable list of all stored routes.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.cybedex.driver2.model.api.Route;

import java.util.List;

import app.data.BaseDao;

public abstract class RouteDao extends BaseDao<Route> {

    public abstract LiveData<List<Route>> getAllRoutes();
}
