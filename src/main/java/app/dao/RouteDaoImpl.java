/*
 * Implements route storage over Room's balance_routes table. It uses an insert adapter that
 * overwrites clashing rows, a shared DELETE statement, and a LiveData query that re-runs whenever
 * the table changes. Each route's nested Stats object is kept in one JSON text column: it is
 * written with Gson.toJson and parsed back into Route.Stats with Gson on every read. replaceAll
 * wraps deleteAll and insertAll in one transaction, so the swap commits as a whole or not at all.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybedex.driver2.model.api.Route;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import android.database.Cursor;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RouteDaoImpl extends RouteDao {
  public final RoomDatabase __db;

  // Binds one Route to nine placeholders; the column list in its SQL fixes the index for each
  // field.
  public final EntityInsertionAdapter<Route> __insertAdapterOfRoute;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RouteDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRoute = new EntityInsertionAdapter<Route>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE lets a route that clashes on a unique or primary key overwrite the stored
        // row.
        return "INSERT OR REPLACE INTO `balance_routes` (`id`,`from_datetime`,`to_datetime`,`starting_zone`,`stay_in_zone`,`starting_zip_code`,`status`,`stats`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Route entity) {
        // Each string field that may be null goes through bindNull, since Android's bindString
        // rejects a null value.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getFromDatetime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getFromDatetime());
        }
        if (entity.getToDatetime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getToDatetime());
        }
        if (entity.getStartingZone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getStartingZone());
        }
        if (entity.getStayInZone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getStayInZone());
        }
        if (entity.getStartingZipCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getStartingZipCode());
        }
        if (entity.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getStatus());
        }
        // Stats is serialized with a new Gson instance on every bind, turning the whole nested
        // object into one text value for column 8.
        final Route.Stats _tmp = entity.getStats();
        final String _tmp_1 = new Gson().toJson(_tmp);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // Timestamp is bound without a null check and drives the newest-first order of
        // getAllRoutes.
        stmt.bindLong(9, entity.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM balance_routes";
        return _query;
      }
    };
  }

  @Override
  public void replaceAll(final List<Route> entityList) {
    // The transactions opened by deleteAll and insertAll join this outer one. If inserting throws,
    // the delete is rolled back as well, so a failed swap leaves the old routes in place.
    __db.beginTransaction();
    try {
      deleteAll();
      insertAll(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquire and release share one compiled DELETE, and releasing in finally keeps it usable
    // after a failure.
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
  public Long[] insertAll(final List<Route> routes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one boxed row id per route, in list order; a failure on any route rolls back the
      // whole batch.
      final Long[] _result = __insertAdapterOfRoute.insertAndReturnIdsArrayBox(routes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Route>> getAllRoutes() {
    // All columns, newest timestamp first; each column is then located by name, so its position in
    // the table does not matter.
    final String _sql = "SELECT * FROM balance_routes ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the Callable off the caller's thread whenever balance_routes is written, so
    // observers see each replaceAll once it commits.
    return __db.getInvalidationTracker().createLiveData(new String[]{"balance_routes"}, false, new Callable<List<Route>>() {
      @Override
      @Nullable
      public List<Route> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFromDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "from_datetime");
          final int _cursorIndexOfToDatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "to_datetime");
          final int _cursorIndexOfStartingZone = CursorUtil.getColumnIndexOrThrow(_cursor, "starting_zone");
          final int _cursorIndexOfStayInZone = CursorUtil.getColumnIndexOrThrow(_cursor, "stay_in_zone");
          final int _cursorIndexOfStartingZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "starting_zip_code");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Sized from the row count up front, so the list does not grow while it is filled.
          final List<Route> _result = new ArrayList<Route>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Route _item;
            _item = new Route();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpFromDatetime;
            if (_cursor.isNull(_cursorIndexOfFromDatetime)) {
              _tmpFromDatetime = null;
            } else {
              _tmpFromDatetime = _cursor.getString(_cursorIndexOfFromDatetime);
            }
            _item.setFromDatetime(_tmpFromDatetime);
            final String _tmpToDatetime;
            if (_cursor.isNull(_cursorIndexOfToDatetime)) {
              _tmpToDatetime = null;
            } else {
              _tmpToDatetime = _cursor.getString(_cursorIndexOfToDatetime);
            }
            _item.setToDatetime(_tmpToDatetime);
            final String _tmpStartingZone;
            if (_cursor.isNull(_cursorIndexOfStartingZone)) {
              _tmpStartingZone = null;
            } else {
              _tmpStartingZone = _cursor.getString(_cursorIndexOfStartingZone);
            }
            _item.setStartingZone(_tmpStartingZone);
            final String _tmpStayInZone;
            if (_cursor.isNull(_cursorIndexOfStayInZone)) {
              _tmpStayInZone = null;
            } else {
              _tmpStayInZone = _cursor.getString(_cursorIndexOfStayInZone);
            }
            _item.setStayInZone(_tmpStayInZone);
            final String _tmpStartingZipCode;
            if (_cursor.isNull(_cursorIndexOfStartingZipCode)) {
              _tmpStartingZipCode = null;
            } else {
              _tmpStartingZipCode = _cursor.getString(_cursorIndexOfStartingZipCode);
            }
            _item.setStartingZipCode(_tmpStartingZipCode);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStats)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStats);
            }
            // The anonymous TypeToken subclass captures Route.Stats as the target type; a NULL
            // stats column gives a null string, which Gson's fromJson turns into null stats.
            final Type _type = new TypeToken<Route.Stats>() {}.getType();
            final Route.Stats _tmpStats = new Gson().fromJson(_tmp, _type);
            _item.setStats(_tmpStats);
            _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is returned to Room only when this Callable is finalized, because the
        // LiveData reuses it on every re-run.
        _statement.release();
      }
    });
  }
}
