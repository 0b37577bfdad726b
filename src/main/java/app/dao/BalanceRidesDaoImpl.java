/*
 * Implements ride-row storage over Room's balance_rides table. Writes go through an insert adapter
 * and a shared DELETE statement, and reads come back as LiveData that re-runs its query whenever
 * the table changes. The rides list is kept in one JSON text column: it is written with
 * ListConverters.toJson and parsed back with Gson only when a single row is fetched by date, so
 * the list query leaves it unset. replaceAll nests deleteAll and insertAll inside its own
 * transaction, so the old rows are swapped for the new ones as a whole or not at all.
 */
package app.dao;

import android.database.Cursor;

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
import com.cybedex.driver2.model.api.response.GetRidesResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import util.ListConverters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BalanceRidesDaoImpl extends BalanceRidesDao {
  public final RoomDatabase __db;

  // Writes one RideData per call into the six columns named in its SQL; the placeholder order
  // there fixes which index each getter is bound to.
  public final EntityInsertionAdapter<GetRidesResponse.RideData> __insertAdapterOfRideData;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BalanceRidesDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfRideData = new EntityInsertionAdapter<GetRidesResponse.RideData>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the stored row
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `balance_rides` (`data`,`date`,`amount`,`duration`,`timestamp`,`number_of_rides`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final GetRidesResponse.RideData entity) {
        // The rides list becomes a single text value, and a null result binds SQL NULL so column 1
        // never receives a Java null.
        final String _tmp = ListConverters.toJson(entity.getRides());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (entity.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getDate());
        }
        // Amount and duration are boxed numbers that may be null, so each is checked first;
        // passing null to bindDouble would unbox it and throw.
        if (entity.getAmount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, entity.getAmount());
        }
        if (entity.getDuration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, entity.getDuration());
        }
        // Timestamp and ride count are bound with no null check; the list query orders by this
        // timestamp, newest first.
        stmt.bindLong(5, entity.getTimestamp());
        stmt.bindLong(6, entity.getNumberOfRides());
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // One reusable compiled DELETE; deleteAll acquires it and releases it again, so callers take
    // turns with the same statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM balance_rides";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public void replaceAll(final List<GetRidesResponse.RideData> entityList) {
    // One outer transaction spans both steps, and the transactions opened in deleteAll and
    // insertAll join it. If the insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the delete back too, leaving the old rows in place. An empty list just
    // clears the table.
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
    // Room's guard against running this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally hands the shared statement back even when the delete throws, so later
      // calls can acquire it again.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Long[] insertAll(final List<GetRidesResponse.RideData> ride) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one boxed row id per entity, in list order; all inserts share this transaction, so
      // a failure part-way commits none of them.
      final Long[] _result = __insertAdapterOfRideData.insertAndReturnIdsArrayBox(ride);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<GetRidesResponse.RideData>> getAllRides() {
    // Only five columns are selected, so items in this list never get their rides set; the data
    // column is read only by getRideByDate.
    final String _sql = "SELECT date, amount, number_of_rides, duration, timestamp FROM balance_rides ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs the Callable off the caller's thread and runs it again each time
    // balance_rides is written, so observers get a fresh list after every replaceAll. The false
    // flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"balance_rides"}, false, new Callable<List<GetRidesResponse.RideData>>() {
      @Override
      @Nullable
      public List<GetRidesResponse.RideData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GetRidesResponse.RideData> _result = new ArrayList<GetRidesResponse.RideData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GetRidesResponse.RideData _item;
            _item = new GetRidesResponse.RideData();
            final String _tmpDate;
            // Columns are read by position in SELECT order: 0 date, 1 amount, 2 number_of_rides, 3
            // duration, 4 timestamp.
            if (_cursor.isNull(0)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(0);
            }
            _item.setDate(_tmpDate);
            final Double _tmpAmount;
            if (_cursor.isNull(1)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getDouble(1);
            }
            _item.setAmount(_tmpAmount);
            // number_of_rides and timestamp go straight into primitive setters with no NULL check.
            _item.setNumberOfRides(_cursor.getInt(2));
            final Double _tmpDuration;
            if (_cursor.isNull(3)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getDouble(3);
            }
            _item.setDuration(_tmpDuration);
            _item.setTimestamp(_cursor.getLong(4));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query object lives as long as the Callable and goes back to Room's pool only
        // when the Callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<GetRidesResponse.RideData> getRideByDate(final String date) {
    final String _sql = "SELECT * FROM balance_rides WHERE date =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds NULL; since date = NULL is never true in SQL, that LiveData always emits
    // null.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"balance_rides"}, false, new Callable<GetRidesResponse.RideData>() {
      @Override
      @Nullable
      public GetRidesResponse.RideData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * returns columns in table order, so each index is looked up by name; a missing
          // column throws.
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfNumberOfRides = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_rides");
          final GetRidesResponse.RideData _result;
          // Only the first matching row is mapped and later rows with the same date are ignored;
          // no match yields null.
          if (_cursor.moveToFirst()) {
            _result = new GetRidesResponse.RideData();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfData);
            }
            // Gson parses the rides JSON back using the list type from RideListTypeToken; a NULL
            // column gives a null list.
            final Type _type = new RideListTypeToken().getType();
            final List _tmpRides = new Gson().fromJson(_tmp, _type);
            _result.setRides(_tmpRides);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            _result.setDate(_tmpDate);
            final Double _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            }
            _result.setAmount(_tmpAmount);
            final Double _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
            }
            _result.setDuration(_tmpDuration);
            _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            _result.setNumberOfRides(_cursor.getInt(_cursorIndexOfNumberOfRides));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
