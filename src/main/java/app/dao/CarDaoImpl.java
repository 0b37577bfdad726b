/*
 * Implements CarDao over Room with its own adapters. Insert and update bind rows through bindCar,
 * reads rebuild cars through readCars, and observers re-run their query whenever the cars table
 * changes. deleteAll, deleteById and updateField share execute, which binds text arguments, runs
 * one statement in a transaction and hands the statement back for reuse. updateState reads the
 * matching cars and writes each back through update.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.cybedex.driver2.model.api.Car;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to cars. id and driver_id are columns of their own, since the statements below match
 * and set them; the whole car is kept as JSON text in `data`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CarDaoImpl extends CarDao {
  public final RoomDatabase __db;

  // Backs insert and insertAll. The REPLACE rule overwrites a row that clashes on a unique key
  // instead of failing.
  public final EntityInsertionAdapter<Car> __insertAdapterOfCar;

  // Backs update. The ABORT rule fails the statement on a constraint clash, and its bind adds the
  // car's id as the WHERE argument.
  public final EntityDeletionOrUpdateAdapter<Car> __updateAdapterOfCar;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Changes only the driver_id column of the row whose id matches; the data column keeps its old
  // JSON.
  public final SharedSQLiteStatement __preparedStmtOfUpdateField;

  public CarDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCar = new EntityInsertionAdapter<Car>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `cars` (`id`,`driver_id`,`data`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Car entity) {
        bindCar(stmt, entity);
      }
    };
    this.__updateAdapterOfCar = new EntityDeletionOrUpdateAdapter<Car>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `cars` SET `id` = ?,`driver_id` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Car entity) {
        bindCar(stmt, entity);
        // Placeholder 4 is the WHERE id, taken from the same car as placeholder 1, so the row
        // keeps its id and only driver_id and data are rewritten.
        bindText(stmt, 4, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM cars";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM cars WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateField = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE cars SET driver_id = ? WHERE id = ?";
      }
    };
  }

  // Fills placeholders 1 to 3, which both adapters share: id as text, driver_id as a long and the
  // whole car as JSON. A null id or driver id becomes SQL NULL.
  private static void bindCar(final SupportSQLiteStatement stmt, final Car car) {
    bindText(stmt, 1, car.getId());
    if (car.getDriverId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindLong(2, car.getDriverId());
    }
    // A new Gson is made for each row. toJson of a non-null car always gives a JSON string, so
    // this placeholder needs no NULL branch.
    stmt.bindString(3, new Gson().toJson(car));
  }

  // Takes SupportSQLiteProgram, so the same helper binds both the write statements and the
  // RoomSQLiteQuery reads.
  private static void bindText(final SupportSQLiteProgram stmt, final int index, final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // The id and driver_id columns win over the copies inside the JSON, since updateField changes
  // only the column.
  private static List<Car> readCars(final Cursor cursor) {
    // Columns are found by name, so the column order of SELECT * does not matter, and a missing
    // column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(cursor, "driver_id");
    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
    final List<Car> _result = new ArrayList<Car>(cursor.getCount());
    while (cursor.moveToNext()) {
      // A fresh Gson parses the data column into the type given by CarTypeToken.
      final Car _item = new Gson().fromJson(cursor.getString(_cursorIndexOfData), new CarTypeToken().getType());
      _item.setId(cursor.getString(_cursorIndexOfId));
      // isNull is checked first, so a NULL driver_id stays null instead of turning into a number.
      _item.setDriverId(cursor.isNull(_cursorIndexOfDriverId) ? null : cursor.getInt(_cursorIndexOfDriverId));
      _result.add(_item);
    }
    return _result;
  }

  // Re-reads the cars whenever the table changes; single gives the first car, or null.
  private <T> LiveData<T> observe(final RoomSQLiteQuery _statement, final boolean single) {
    // The LiveData owns the statement: it is reused on every re-query and released only in
    // finalize, so callers must not release it. Any change to the cars table, even to a different
    // car, triggers a re-read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cars"}, false, new Callable<T>() {
      @Override
      public T call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Car> _cars = readCars(_cursor);
          // This is an unchecked cast: single must pair with T as Car, and otherwise with a List
          // of Car. With rows A and B, single gives A; with no rows it gives null.
          return (T) (single ? (_cars.isEmpty() ? null : _cars.get(0)) : _cars);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Binds args to placeholders 1, 2 and so on in order, so updateField passes driverId then carId
  // to match SET driver_id = ? WHERE id = ?. deleteAll passes no arguments.
  private void execute(final SharedSQLiteStatement statement, final String... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    for (int i = 0; i < args.length; i++) {
      bindText(_stmt, i + 1, args[i]);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, so the statement goes back for reuse even when the update throws.
      statement.release(_stmt);
    }
  }

  // observeById gives the first row with that id, or null when none matches. A null carId binds
  // NULL, which matches no row.
  @Override
  public LiveData<Car> observeById(final String carId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cars WHERE id = ?", 1);
    bindText(_statement, 1, carId);
    return observe(_statement, true);
  }

  @Override
  public LiveData<List<Car>> observeAll() {
    return observe(RoomSQLiteQuery.acquire("SELECT * FROM cars ORDER BY id", 0), false);
  }

  @Override
  public void updateField(final String driverId, final String carId) {
    execute(__preparedStmtOfUpdateField, driverId, carId);
  }

  @Override
  public void deleteById(final String carId) {
    execute(__preparedStmtOfDeleteById, carId);
  }

  @Override
  public void updateState(final String carId, final String status) {
    // The status lives in the car's JSON, so the car is read, changed and written back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cars WHERE id = ?", 1);
    bindText(_statement, 1, carId);
    final List<Car> _cars;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor is closed and the query released before any write starts.
      _cars = readCars(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
    // If no car matches, nothing is written. Each match has its status changed in memory, and then
    // its whole row is rewritten through update.
    for (Car car : _cars) {
      car.setStatus(status);
      update(car);
    }
  }

  @Override
  public void deleteAll() {
    execute(__preparedStmtOfDeleteAll);
  }

  @Override
  public void update(final Car car) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is not checked, so an unknown id changes no
      // row and raises nothing.
      __updateAdapterOfCar.handle(car);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insert(final Car car) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfCar.insertAndReturnId(car);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertAll(final List<Car> cars) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives one row id per car, in list order. All the inserts share one transaction, so one
      // failure rolls back the whole batch.
      final Long[] _result = __insertAdapterOfCar.insertAndReturnIdsArrayBox(cars);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
