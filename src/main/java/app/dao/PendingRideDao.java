/*
 * Data access for PendingRide records, extending BaseDao with lookups and deletion by string id
 * and with LiveData queries, while subclasses supply the abstract members.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.cybedex.driver2.model.api.PendingRide;

import java.util.List;

import app.data.BaseDao;

public abstract class PendingRideDao extends BaseDao<PendingRide> {
  /**
   * Runs deleteAll before insertAll, so rows missing from the new list do not survive the
   * replacement.
   */
  public void replaceAll(List<PendingRide> pendingRides) {
    deleteAll();
    insertAll(pendingRides);
  }

  public abstract void deleteAll();

  public abstract void replaceAll2(List<PendingRide> pendingRides);

  public abstract void deleteAll2();

  public abstract void deleteById(String id);

  public abstract PendingRide getById(String id);

  public abstract LiveData<List<PendingRide>> getAll();

  public abstract LiveData<PendingRide> getLiveById(String id);

  public abstract LiveData<List<PendingRide>> getAllSorted();

  public abstract LiveData<List<PendingRide>> getAllLive();
}
