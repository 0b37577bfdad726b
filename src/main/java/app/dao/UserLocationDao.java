/*
 * Declares location storage on top of BaseDao and adds a capped insert: addLocationCapped first
 * trims old rows through deleteOldLocations, then inserts through addLocation and insertLocation.
 */
package app.dao;

import com.cybedex.common.model.api.UserLocation;

import java.util.List;

import app.data.BaseDao;

public abstract class UserLocationDao extends BaseDao<UserLocation> {

    public abstract List<UserLocation> getRecentLocations(int limit);

    public abstract Long insertLocation(UserLocation location);

    public void addLocationCapped(UserLocation location) {
        // Passed as keepCount; the implementation's SQL keeps keepCount - 1 rows, 49 here, leaving
        // room for the new one.
        int maxRows = 50;
        deleteOldLocations(maxRows); // Remove old data first
        addLocation(location); // Add the new location
    }

    public void addLocation(UserLocation location) {
        insertLocation(location); // Insert new location
    }

    public abstract void deleteOldLocations(int keepCount);

    public abstract void deleteLocations(List<UserLocation> locations);
}
