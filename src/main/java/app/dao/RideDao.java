/*
 * Data access for Ride records: lookup by string id, directly or as LiveData, deletion by id, and
 * an insert that returns a Long.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.cybedex.driver2.model.api.Ride;

import app.data.BaseDao;

public abstract class RideDao extends BaseDao<Ride> {
  public abstract Ride getById(String id);

  public abstract LiveData<Ride> getLiveById(String id);

  public abstract void deleteById(String id);

  public abstract Long insert(Ride ride);
}
