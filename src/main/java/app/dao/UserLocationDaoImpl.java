/*
 * Implements location storage over Room's user_locations table, where the timestamp does the
 * matching and ordering. The deletion adapter matches rows on timestamp alone, and the trim query
 * ranks rows by it. addLocationCapped runs the trim and the insert in one transaction so the table
 * stays near a fixed size. getRecentLocations reads on the calling thread and returns a plain list
 * rather than LiveData. Each write method opens its own transaction, which joins the caller's when
 * one is already open.
 */
package app.dao;

import com.cybedex.common.model.api.UserLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserLocationDaoImpl extends UserLocationDao {
  public final RoomDatabase __db;

  // Binds all eight columns from primitive getters with no null checks; OR REPLACE overwrites a
  // row that clashes on a unique or primary key.
  public final EntityInsertionAdapter<UserLocation> __insertAdapterOfUserLocation;

  public final EntityDeletionOrUpdateAdapter<UserLocation> __deletionAdapterOfUserLocation;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteOldLocations;

  public UserLocationDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUserLocation = new EntityInsertionAdapter<UserLocation>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_locations` (`timestamp`,`heading`,`speed`,`lon`,`lat`,`altitude`,`accuracy`,`bearing`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final UserLocation entity) {
        stmt.bindLong(1, entity.getTimestamp());
        stmt.bindDouble(2, entity.getHeading());
        stmt.bindDouble(3, entity.getSpeed());
        stmt.bindDouble(4, entity.getLon());
        stmt.bindDouble(5, entity.getLat());
        stmt.bindDouble(6, entity.getAltitude());
        stmt.bindDouble(7, entity.getAccuracy());
        stmt.bindDouble(8, entity.getBearing());
      }
    };
    this.__deletionAdapterOfUserLocation = new EntityDeletionOrUpdateAdapter<UserLocation>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes by timestamp only, so every stored row with that timestamp goes, not just the
        // one passed in.
        return "DELETE FROM `user_locations` WHERE `timestamp` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final UserLocation entity) {
        stmt.bindLong(1, entity.getTimestamp());
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_locations";
        return _query;
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteOldLocations = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery keeps the ? - 1 newest timestamps. For example, keepCount 50 with 60
        // distinct timestamps stored deletes 11 rows and leaves 49. Rows that share a kept
        // timestamp all survive. keepCount 0 gives LIMIT -1, which SQLite reads as no limit, so
        // nothing is deleted.
        final String _query = "DELETE FROM user_locations WHERE timestamp NOT IN (SELECT timestamp FROM user_locations ORDER BY timestamp DESC LIMIT ? - 1)";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Long[] insertAll(final List<UserLocation> userLocations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long[] _result = __insertAdapterOfUserLocation.insertAndReturnIdsArrayBox(userLocations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLocations(final List<UserLocation> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes each given location by its timestamp
      __deletionAdapterOfUserLocation.handleMultiple(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserLocation> getRecentLocations(final int limit) {
    // The inner query takes the limit newest rows, and the outer one orders them again newest
    // first, the order the returned list keeps. A negative limit means no limit in SQLite, so
    // every row is returned.
    final String _sql = "SELECT * FROM (SELECT * FROM user_locations ORDER BY timestamp DESC LIMIT ?) ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; Room rejects this on the main thread unless the database allows
    // main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final List<UserLocation> _result = new ArrayList<UserLocation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserLocation _item;
        _item = new UserLocation();
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _item.setHeading(_cursor.getDouble(_cursorIndexOfHeading));
        // Speed, accuracy and bearing are read with getFloat, while the other numeric columns use
        // getDouble.
        _item.setSpeed(_cursor.getFloat(_cursorIndexOfSpeed));
        _item.setLon(_cursor.getDouble(_cursorIndexOfLon));
        _item.setLat(_cursor.getDouble(_cursorIndexOfLat));
        _item.setAltitude(_cursor.getDouble(_cursorIndexOfAltitude));
        _item.setAccuracy(_cursor.getFloat(_cursorIndexOfAccuracy));
        _item.setBearing(_cursor.getFloat(_cursorIndexOfBearing));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the pooled query goes back as soon as the cursor closes, since no LiveData keeps it
      // for re-runs.
      _statement.release();
    }
  }

  @Override
  public Long insertLocation(final UserLocation location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the row just inserted or replaced.
      final long _result = __insertAdapterOfUserLocation.insertAndReturnId(location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addLocationCapped(final UserLocation location) {
    // Trim and insert share one transaction, so if the insert throws the trim is rolled back too.
    // With 60 rows stored, the trim leaves 49 and the insert brings the table to 50.
    __db.beginTransaction();
    try {
      deleteOldLocations(50);
      addLocation(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addLocation(final UserLocation location) {
    // Opens a transaction around insertLocation, whose own transaction joins this one; inside
    // addLocationCapped all three levels commit together.
    __db.beginTransaction();
    try {
      insertLocation(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldLocations(final int keepCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldLocations.acquire();
    int _argIndex = 1;
    // keepCount fills the single placeholder, and the SQL subtracts one from it before applying
    // the LIMIT.
    _stmt.bindLong(_argIndex, keepCount);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldLocations.release(_stmt);
    }
  }
}
