/*
 * Declares stop access on top of BaseDao: blocking lookups by integer index or string id, LiveData
 * for one stop by index or all stops, an insert and a two-string field update.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.cybedex.driver2.model.api.Stop;

import java.util.List;

import app.data.BaseDao;

public abstract class StopDao extends BaseDao<Stop> {

    public abstract void updateField(String index, String orderNumber);

    public abstract LiveData<Stop> observeByIndex(int index);

    public abstract Stop getByIndex(int index);

    public abstract Stop getById(String id);

    public abstract LiveData<List<Stop>> observeAll();

    public abstract Long insert(Stop stop);
}
