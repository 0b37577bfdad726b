/*
 * Stores PendingRide objects as rows of the SQLite table pending_rides and reads them back, using
 * Room's helpers on one RoomDatabase. Writes go through one insertion adapter, which binds each
 * entity's 49 fields by position and stores structured fields as JSON text, and through three
 * shared DELETE statements. Every write method refuses the main thread and runs in a transaction.
 * The two replace methods nest a delete and insertAll inside one outer transaction, so they commit
 * or roll back as a unit. Reads map each column back by name into a new PendingRide: getById is a
 * blocking single-row lookup, and the other four return LiveData that re-queries whenever
 * pending_rides changes. The read filters split rows by driver_id above zero or at-or-below zero,
 * by status, and by the is_pool_ride flag.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.cybedex.driver2.model.api.Options;
import com.cybedex.driver2.model.api.PendingRide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The class supplies the SQL and the row mapping for each abstract method of PendingRideDao. One
 * instance is tied to a single RoomDatabase, and the adapter and the shared statements it builds
 * in the constructor stay bound to that database for the life of the instance.
 */
@SuppressWarnings("unchecked")
public final class PendingRideDaoImpl extends PendingRideDao {
  /**
   * The handle used for transactions, thread checks, queries and invalidation tracking. Every
   * statement holder below is built on this same instance, so a write made through them refreshes
   * the LiveData queries this DAO creates on it.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the routine that turns one PendingRide into 49 positional
   * parameters. insertAll is its only caller here, and both replace methods reach it through
   * insertAll.
   */
  public final EntityInsertionAdapter<PendingRide> __insertionAdapterOfPendingRide;

  /**
   * A reusable compiled DELETE with no WHERE clause. deleteAll2 uses it, and replaceAll2 reaches
   * it through deleteAll2, to empty the table completely.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * A reusable DELETE that removes only rows whose is_pool_ride column equals 1. deleteAll and
   * replaceAll go through this statement, so any row stored with is_pool_ride 0 survives them.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeletePool;

  /**
   * A reusable DELETE with one placeholder for the ride id. deleteById binds a new value into that
   * placeholder on every call before running it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Builds the insertion adapter and the three delete holders once. Their SQL text is supplied
   * through createQuery callbacks that the Room helpers call when they need a compiled statement,
   * so the constructor itself runs no SQL.
   */
  public PendingRideDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the INSERT text with a bind routine. The column list in
    // createQuery and the parameter indices in bind must stay aligned one to one, because SQLite
    // fills placeholders purely by position; a shifted index would silently store a value in the
    // neighbouring column.
    this.__insertionAdapterOfPendingRide = new EntityInsertionAdapter<PendingRide>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a primary key or unique
        // constraint makes SQLite delete the older row first, so re-inserting a ride overwrites it
        // instead of failing. There are 49 names and 49 question marks; adding a field means
        // extending both lists and adding a matching bind step.
        return "INSERT OR REPLACE INTO `pending_rides` (`idx`,`id`,`driver_id`,`pickup_at`,`arrived_at`,`distance`,`duration`,`amount`,`cash_amount`,`status`,`first_name`,`user`,`last_name`,`phone_number`,`selfie_thumbnail_url`,`rating`,`display_name`,`ride_type`,`confirm_before_time`,`driver_wait_time_free`,`wav`,`cancellation_reasons`,`icon`,`timezone`,`seats`,`notes`,`pickup_note`,`rider_signature_url`,`start_lat`,`start_lon`,`start_address`,`destination_lat`,`destination_lon`,`destination_address`,`distance_from_pickup`,`marker`,`lat`,`lon`,`heading`,`note`,`pickup_at_timestamp`,`driver_selfie_required`,`route`,`options`,`eta`,`signature_required`,`signature_supported`,`signature_types`,`is_pool_ride`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PendingRide value) {
        // idx is bound with no null check, so the entity must always supply it. Parameter 1 lines
        // up with idx, the first name in the column list.
        stmt.bindLong(1, value.getIdx());
        // The framework SQLite statement rejects a null passed to bindString, so every nullable
        // getter is tested first and absent values go through bindNull instead.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getDriverId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDriverId());
        }
        if (value.getPickupAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPickupAt());
        }
        if (value.getArrivedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArrivedAt());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(6);
        } else {
          // distance is bound as a REAL value, and the readers restore it with getDouble after
          // their own null test.
          stmt.bindDouble(6, value.getDistance());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(7);
        } else {
          // Integer properties such as duration are unboxed into bindLong. The readers later
          // rebuild them with getInt into a boxed Integer, but only after checking for NULL.
          stmt.bindLong(7, value.getDuration());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(8);
        } else {
          // amount is stored as text, while cash_amount just below is stored as REAL. The two
          // money columns therefore compare and sort differently in SQL, because text comparison
          // goes character by character.
          stmt.bindString(8, value.getAmount());
        }
        if (value.getCashAmount() == null) {
          stmt.bindNull(9);
        } else {
          // cash_amount is a Double and is bound as REAL. Its reader counterpart uses getDouble,
          // so the full double value survives a round trip.
          stmt.bindDouble(9, value.getCashAmount());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatus());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFirstName());
        }
        // The user object has no column type of its own. userToJson flattens it to JSON text for
        // the user column, and a null result becomes SQL NULL. Every reader passes that text back
        // through jsonToUser, so the two converters must agree on the format.
        final String _tmp = JsonConverters.userToJson(value.getUser());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getLastName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLastName());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPhoneNumber());
        }
        if (value.getSelfieThumbnailUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSelfieThumbnailUrl());
        }
        if (value.getRating() == null) {
          stmt.bindNull(16);
        } else {
          // rating is written with bindDouble. Every reader pulls it back with getFloat into a
          // Float, so the entity sees a value rounded to float precision after a round trip.
          stmt.bindDouble(16, value.getRating());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDisplayName());
        }
        // ride_type goes through the generic objectToJson converter and is read back with
        // jsonToObject. user, notes, note and signature_types each have their own named converter
        // pair.
        final String _tmp_1 = JsonConverters.objectToJson(value.getRideType());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        if (value.getConfirmBeforeTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getConfirmBeforeTime());
        }
        if (value.getDriverWaitTimeFree() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getDriverWaitTimeFree());
        }
        if (value.getWav() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getWav());
        }
        if (value.getCancellationReasons() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCancellationReasons());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getIcon());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTimezone());
        }
        if (value.getSeats() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getSeats());
        }
        // notes, at parameter 26, and note, at parameter 40, are separate columns with different
        // converter pairs: notesToJson with jsonToNotes, and noteToJson with jsonToNote.
        final String _tmp_2 = JsonConverters.notesToJson(value.getNotes());
        if (_tmp_2 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_2);
        }
        if (value.getPickupNote() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPickupNote());
        }
        if (value.getRiderSignatureUrl() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRiderSignatureUrl());
        }
        // The start and destination coordinates are bound as REAL values, whereas lat, lon and
        // heading further down are bound as text. Any SQL that compares or orders them numerically
        // has to allow for that difference.
        if (value.getStartLat() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getStartLat());
        }
        if (value.getStartLon() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, value.getStartLon());
        }
        if (value.getStartAddress() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getStartAddress());
        }
        if (value.getDestinationLat() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.getDestinationLat());
        }
        if (value.getDestinationLon() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.getDestinationLon());
        }
        if (value.getDestinationAddress() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDestinationAddress());
        }
        if (value.getDistanceFromPickup() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDistanceFromPickup());
        }
        if (value.getMarker() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getMarker());
        }
        // lat comes from a String getter and is bound with bindString, so it is stored as text
        // even though start_lat above is stored as a number.
        if (value.getLat() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getLat());
        }
        if (value.getLon() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getLon());
        }
        if (value.getHeading() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getHeading());
        }
        // note is converted to JSON before its null test, so a null here means the converter
        // produced no text and the column gets SQL NULL.
        final String _tmp_3 = JsonConverters.noteToJson(value.getNote());
        if (_tmp_3 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, _tmp_3);
        }
        // pickup_at_timestamp comes from a primitive getter, so it is always bound as a number and
        // never as NULL. The readers matching this call getLong on it with no isNull check.
        stmt.bindLong(41, value.getPickupAtTimestamp());
        if (value.getDriverSelfieRequired() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getDriverSelfieRequired());
        }
        if (value.getRoute() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getRoute());
        }
        // Unlike the other structured fields, options is serialised with a Gson instance made for
        // this one bind call. The readers decode it with JsonConverters.jsonToOptions, so the JSON
        // that Gson writes for Options must be what that converter parses.
        Gson gson = new Gson();
        String _tmp_4 = gson.toJson(value.getOptions());
        if (_tmp_4 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_4);
        }
        if (value.getEta() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getEta());
        }
        if (value.getSignatureRequired() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getSignatureRequired());
        }
        if (value.getSignatureSupported() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getSignatureSupported());
        }
        // signature_types is stored as JSON through signatureTypesToJson and restored by
        // jsonToSignatureTypes in each reader.
        final String _tmp_5 = JsonConverters.signatureTypesToJson(value.getSignatureTypes());
        if (_tmp_5 == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, _tmp_5);
        }
        // The boolean pool flag is stored as the integer 1 or 0. The DELETE and SELECT statements
        // that test is_pool_ride == 1 depend on this encoding, and the readers turn any non-zero
        // value back into true.
        final int _tmp_6 = value.isPoolRide() ? 1 : 0;
        stmt.bindLong(49, _tmp_6);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // Clears the table with no condition, so every row goes, whatever its pool flag, status or
    // driver.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pending_rides";
        return _query;
      }
    };
    // This holder and the one before it differ only in their WHERE clause. Keeping them as
    // separate shared statements lets each compiled form be reused by its own method.
    this.__preparedStmtOfDeletePool = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The test is on the stored integer. A row inserted through this adapter from an entity
        // whose isPoolRide returned true holds 1 and matches; one with false holds 0 and is kept.
        final String _query = "DELETE FROM pending_rides WHERE is_pool_ride == 1";
        return _query;
      }
    };
    // The placeholder version lets the same compiled DELETE serve any id without building new SQL
    // text per call.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If NULL is bound, id = NULL yields NULL rather than true in SQL, so a null rideId
        // deletes no rows.
        final String _query = "DELETE FROM pending_rides WHERE id =?";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public void replaceAll2(final List<PendingRide> vehicles) {
    // Only the main-thread check is made here. Both nested calls repeat it and also check that no
    // suspending transaction is active.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The order matters: deleting after inserting would wipe the new rows as well, leaving the
      // table empty.
      deleteAll2();
      insertAll(vehicles);
      // Reached only when both steps return normally. If either one throws, endTransaction in the
      // finally block runs without this mark and the whole replacement is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll2() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens. It is handed back only in the
    // finally block, after endTransaction, so it can be reused on the next call even when the
    // delete throws.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows went, but this method discards the count, so
      // callers cannot tell an empty table from a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction keeps the statement held until the transaction has been
      // closed.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Long[] insertAll(final List<PendingRide> pendingRides) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the INSERT once per element. If one element fails, the
      // exception leaves the loop, the success mark below is skipped, and the rows already
      // inserted in this call are rolled back.
      Long[] _result = __insertionAdapterOfPendingRide.insertAndReturnIdsArrayBox(pendingRides);
      __db.setTransactionSuccessful();
      // The return sits inside the try block, but the finally block still runs endTransaction
      // before the caller receives the ids.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<PendingRide> vehicles) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Deleting first means a pool ride missing from the new list disappears, while a ride
      // present in the list is written fresh from its current values.
      deleteAll();
      insertAll(vehicles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Uses the pool-filtered statement, not the unconditional one behind deleteAll2. Swapping the
    // two holders would make replaceAll drop non-pool rows too.
    SupportSQLiteStatement _stmt = __preparedStmtOfDeletePool.acquire();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePool.release(_stmt);
    }
  }

  @Override
  public void deleteById(final String rideId) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // The shared statement is reused across calls, so the id parameter is bound afresh on every
    // call, after acquire and before execution.
    if (rideId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, rideId);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PendingRide>> getAll() {
    // Every condition must hold. A NULL driver_id or NULL status makes its comparison NULL, so
    // such rows are excluded. The LIKE pattern has a percent sign on both sides and SQLite's LIKE
    // ignores ASCII case by default, so statuses such as driver_canceled or CANCELED are dropped
    // while accepted stays.
    final String _sql = "SELECT * FROM pending_rides WHERE driver_id > 0 AND status != 'finished' AND status NOT LIKE '%canceled%' ORDER BY idx";
    // The query object comes from Room's pool with zero argument slots and is kept for as long as
    // the LiveData lives. It is released in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker which writes trigger a refresh. Any insert,
    // replace or delete on pending_rides, including those made by this DAO, makes the callable run
    // again and publish a new list. The false flag means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pending_rides"}, false, new Callable<List<PendingRide>>() {
      @Override
      public List<PendingRide> call() throws Exception {
        // Runs on the executor that Room uses for LiveData queries, not on the observer's thread.
        // The cursor is closed in the finally block even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop, so the mapping
          // does not depend on the order in which SELECT * returns columns. A missing column
          // throws IllegalArgumentException here rather than causing data to be misread later.
          final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_id");
          final int _cursorIndexOfPickupAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at");
          final int _cursorIndexOfArrivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_at");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfSelfieThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_thumbnail_url");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfRideType = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_type");
          final int _cursorIndexOfConfirmBeforeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "confirm_before_time");
          final int _cursorIndexOfDriverWaitTimeFree = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_wait_time_free");
          final int _cursorIndexOfWav = CursorUtil.getColumnIndexOrThrow(_cursor, "wav");
          final int _cursorIndexOfCancellationReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation_reasons");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfSeats = CursorUtil.getColumnIndexOrThrow(_cursor, "seats");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPickupNote = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_note");
          final int _cursorIndexOfRiderSignatureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rider_signature_url");
          final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
          final int _cursorIndexOfStartLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lon");
          final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "start_address");
          final int _cursorIndexOfDestinationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_lat");
          final int _cursorIndexOfDestinationLon = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_lon");
          final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_address");
          final int _cursorIndexOfDistanceFromPickup = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_from_pickup");
          final int _cursorIndexOfMarker = CursorUtil.getColumnIndexOrThrow(_cursor, "marker");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfPickupAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at_timestamp");
          final int _cursorIndexOfDriverSelfieRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_selfie_required");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
          final int _cursorIndexOfSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_required");
          final int _cursorIndexOfSignatureSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_supported");
          final int _cursorIndexOfSignatureTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_types");
          final int _cursorIndexOfIsPoolRide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pool_ride");
          // The list is sized from the cursor's row count so it does not grow while filling. An
          // empty result yields an empty list, never null.
          final List<PendingRide> _result = new ArrayList<PendingRide>(_cursor.getCount());
          // moveToNext starts before the first row and returns false after the last one, so every
          // matched row is visited exactly once.
          while(_cursor.moveToNext()) {
            final PendingRide _item;
            // A new entity is created for each row and filled through its setters in the same
            // column order that bind writes.
            _item = new PendingRide();
            // idx has no null check, which matches bind, where idx is always written.
            _item.setIdx(_cursor.getInt(_cursorIndexOfIdx));
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.setId(null);
            } else {
              _item.setId(_cursor.getString(_cursorIndexOfId));
            }
            if (_cursor.isNull(_cursorIndexOfDriverId)) {
              _item.setDriverId(null);
            } else {
              _item.setDriverId(_cursor.getString(_cursorIndexOfDriverId));
            }
            if (_cursor.isNull(_cursorIndexOfPickupAt)) {
              _item.setPickupAt(null);
            } else {
              _item.setPickupAt(_cursor.getString(_cursorIndexOfPickupAt));
            }
            if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
              _item.setArrivedAt(null);
            } else {
              _item.setArrivedAt(_cursor.getString(_cursorIndexOfArrivedAt));
            }
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _item.setDistance(null);
            } else {
              _item.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
            }
            // Nullable numbers are staged in boxed temporaries so that a NULL column becomes a
            // Java null rather than whatever value the primitive getInt returns for it.
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              // The cast gives null the String type, which decides the target if setAmount has
              // more than one overload. amount stays text from end to end.
              _item.setAmount((String) null);
            } else {
              _item.setAmount(_cursor.getString(_cursorIndexOfAmount));
            }
            if (_cursor.isNull(_cursorIndexOfCashAmount)) {
              _item.setCashAmount(null);
            } else {
              _item.setCashAmount(_cursor.getDouble(_cursorIndexOfCashAmount));
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.setStatus(null);
            } else {
              _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            }
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _item.setFirstName(null);
            } else {
              _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUser);
            }
            // The JSON text, or null, goes through jsonToUser, and that converter alone decides
            // what a null or unparseable string turns into.
            _item.setUser(JsonConverters.jsonToUser(_tmp));
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _item.setLastName(null);
            } else {
              _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
            }
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _item.setPhoneNumber(null);
            } else {
              _item.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            }
            if (_cursor.isNull(_cursorIndexOfSelfieThumbnailUrl)) {
              _item.setSelfieThumbnailUrl(null);
            } else {
              _item.setSelfieThumbnailUrl(_cursor.getString(_cursorIndexOfSelfieThumbnailUrl));
            }
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              // Read with getFloat although it was written with bindDouble. A stored 4.7, for
              // example, comes back as the nearest float, about 4.699999809.
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            _item.setRating(_tmpRating);
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _item.setDisplayName(null);
            } else {
              _item.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRideType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRideType);
            }
            // ride_type is decoded by the generic jsonToObject, so the entity receives whatever
            // object type that converter produces for the stored JSON.
            _item.setRideType(JsonConverters.jsonToObject(_tmp_1));
            final Integer _tmpConfirmBeforeTime;
            if (_cursor.isNull(_cursorIndexOfConfirmBeforeTime)) {
              _tmpConfirmBeforeTime = null;
            } else {
              _tmpConfirmBeforeTime = _cursor.getInt(_cursorIndexOfConfirmBeforeTime);
            }
            _item.setConfirmBeforeTime(_tmpConfirmBeforeTime);
            final Integer _tmpDriverWaitTimeFree;
            if (_cursor.isNull(_cursorIndexOfDriverWaitTimeFree)) {
              _tmpDriverWaitTimeFree = null;
            } else {
              _tmpDriverWaitTimeFree = _cursor.getInt(_cursorIndexOfDriverWaitTimeFree);
            }
            _item.setDriverWaitTimeFree(_tmpDriverWaitTimeFree);
            final Integer _tmpWav;
            if (_cursor.isNull(_cursorIndexOfWav)) {
              _tmpWav = null;
            } else {
              _tmpWav = _cursor.getInt(_cursorIndexOfWav);
            }
            _item.setWav(_tmpWav);
            if (_cursor.isNull(_cursorIndexOfCancellationReasons)) {
              _item.setCancellationReasons(null);
            } else {
              _item.setCancellationReasons(_cursor.getString(_cursorIndexOfCancellationReasons));
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.setIcon(null);
            } else {
              _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
            }
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _item.setTimezone(null);
            } else {
              _item.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
            }
            final Integer _tmpSeats;
            if (_cursor.isNull(_cursorIndexOfSeats)) {
              _tmpSeats = null;
            } else {
              _tmpSeats = _cursor.getInt(_cursorIndexOfSeats);
            }
            _item.setSeats(_tmpSeats);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
            }
            // notes is decoded with jsonToNotes, which is kept separate from the single note
            // column handled later with jsonToNote.
            _item.setNotes(JsonConverters.jsonToNotes(_tmp_2));
            if (_cursor.isNull(_cursorIndexOfPickupNote)) {
              _item.setPickupNote(null);
            } else {
              _item.setPickupNote(_cursor.getString(_cursorIndexOfPickupNote));
            }
            if (_cursor.isNull(_cursorIndexOfRiderSignatureUrl)) {
              _item.setRiderSignatureUrl(null);
            } else {
              _item.setRiderSignatureUrl(_cursor.getString(_cursorIndexOfRiderSignatureUrl));
            }
            final Double _tmpStartLat;
            if (_cursor.isNull(_cursorIndexOfStartLat)) {
              _tmpStartLat = null;
            } else {
              _tmpStartLat = _cursor.getDouble(_cursorIndexOfStartLat);
            }
            // Coordinates are staged as boxed Doubles so that a NULL column reaches the entity as
            // a Java null instead of a 0.0 position.
            _item.setStartLat(_tmpStartLat);
            final Double _tmpStartLon;
            if (_cursor.isNull(_cursorIndexOfStartLon)) {
              _tmpStartLon = null;
            } else {
              _tmpStartLon = _cursor.getDouble(_cursorIndexOfStartLon);
            }
            _item.setStartLon(_tmpStartLon);
            if (_cursor.isNull(_cursorIndexOfStartAddress)) {
              _item.setStartAddress(null);
            } else {
              _item.setStartAddress(_cursor.getString(_cursorIndexOfStartAddress));
            }
            final Double _tmpDestinationLat;
            if (_cursor.isNull(_cursorIndexOfDestinationLat)) {
              _tmpDestinationLat = null;
            } else {
              _tmpDestinationLat = _cursor.getDouble(_cursorIndexOfDestinationLat);
            }
            _item.setDestinationLat(_tmpDestinationLat);
            final Double _tmpDestinationLon;
            if (_cursor.isNull(_cursorIndexOfDestinationLon)) {
              _tmpDestinationLon = null;
            } else {
              _tmpDestinationLon = _cursor.getDouble(_cursorIndexOfDestinationLon);
            }
            _item.setDestinationLon(_tmpDestinationLon);
            if (_cursor.isNull(_cursorIndexOfDestinationAddress)) {
              _item.setDestinationAddress(null);
            } else {
              _item.setDestinationAddress(_cursor.getString(_cursorIndexOfDestinationAddress));
            }
            if (_cursor.isNull(_cursorIndexOfDistanceFromPickup)) {
              _item.setDistanceFromPickup(null);
            } else {
              _item.setDistanceFromPickup(_cursor.getString(_cursorIndexOfDistanceFromPickup));
            }
            if (_cursor.isNull(_cursorIndexOfMarker)) {
              _item.setMarker(null);
            } else {
              _item.setMarker(_cursor.getString(_cursorIndexOfMarker));
            }
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _item.setLat(null);
            } else {
              _item.setLat(_cursor.getString(_cursorIndexOfLat));
            }
            if (_cursor.isNull(_cursorIndexOfLon)) {
              _item.setLon(null);
            } else {
              _item.setLon(_cursor.getString(_cursorIndexOfLon));
            }
            if (_cursor.isNull(_cursorIndexOfHeading)) {
              _item.setHeading(null);
            } else {
              _item.setHeading(_cursor.getString(_cursorIndexOfHeading));
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfNote);
            }
            // note is restored through jsonToNote. Passing null through when the column is NULL
            // leaves it to the converter what the entity receives.
            _item.setNote(JsonConverters.jsonToNote(_tmp_3));
            final long _tmpPickupAtTimestamp;
            // No isNull test here: bind always writes a number to this column, so each row written
            // through this DAO holds one.
            _tmpPickupAtTimestamp = _cursor.getLong(_cursorIndexOfPickupAtTimestamp);
            _item.setPickupAtTimestamp(_tmpPickupAtTimestamp);
            if (_cursor.isNull(_cursorIndexOfDriverSelfieRequired)) {
              _item.setDriverSelfieRequired(null);
            } else {
              _item.setDriverSelfieRequired(_cursor.getString(_cursorIndexOfDriverSelfieRequired));
            }
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _item.setRoute(null);
            } else {
              _item.setRoute(_cursor.getString(_cursorIndexOfRoute));
            }
            final Options _tmpOptions;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOptions);
            }
            // jsonToOptions receives the raw column text whether or not it is NULL. This is the
            // reading half of the Gson serialisation done in bind.
            _tmpOptions = JsonConverters.jsonToOptions(_tmp_4);
            _item.setOptions(_tmpOptions);
            final Integer _tmpEta;
            if (_cursor.isNull(_cursorIndexOfEta)) {
              _tmpEta = null;
            } else {
              _tmpEta = _cursor.getInt(_cursorIndexOfEta);
            }
            _item.setEta(_tmpEta);
            if (_cursor.isNull(_cursorIndexOfSignatureRequired)) {
              _item.setSignatureRequired(null);
            } else {
              _item.setSignatureRequired(_cursor.getString(_cursorIndexOfSignatureRequired));
            }
            if (_cursor.isNull(_cursorIndexOfSignatureSupported)) {
              _item.setSignatureSupported(null);
            } else {
              _item.setSignatureSupported(_cursor.getString(_cursorIndexOfSignatureSupported));
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSignatureTypes)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSignatureTypes);
            }
            _item.setSignatureTypes(JsonConverters.jsonToSignatureTypes(_tmp_5));
            final boolean _tmpIsPoolRide;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPoolRide);
            // Any non-zero integer counts as true. bind writes only 0 or 1, so a row written
            // through this DAO round-trips exactly.
            _tmpIsPoolRide = _tmp_6 != 0;
            _item.setPoolRide(_tmpIsPoolRide);
            _result.add(_item);
          }
          // Handed to the LiveData, which delivers it to observers. Each run builds a new list of
          // new objects, so observers cannot rely on identity between two emissions.
          return _result;
        } finally {
          // Closing per run frees the cursor's window; the pooled query object itself stays alive
          // for the next invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PendingRide>> getAllSorted() {
    // Rows are ordered first by driver_id descending, then by idx ascending among equal driver
    // ids. Example: rows (driver_id 0, idx 5), (-1, 2) and (0, 3) come out as (0, 3), (0, 5), (-1,
    // 2).
    final String _sql = "SELECT * FROM pending_rides WHERE status != 'finished' AND status NOT LIKE '%canceled%' AND driver_id <= 0 ORDER BY driver_id DESC, idx ASC";
    // Same pooled query pattern as getAll: the query object is acquired once here and released
    // only in this callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"pending_rides"}, false, new Callable<List<PendingRide>>() {
      @Override
      public List<PendingRide> call() throws Exception {
        // Each invalidation reruns the whole query and rebuilds every entity, so with many rows
        // any write to the table costs a full remap here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These lookups repeat those in getAll. All five readers in this class carry their own
          // copy of the mapping, so a change to the entity must be mirrored in each of them and in
          // bind.
          final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_id");
          final int _cursorIndexOfPickupAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at");
          final int _cursorIndexOfArrivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_at");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfSelfieThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_thumbnail_url");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfRideType = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_type");
          final int _cursorIndexOfConfirmBeforeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "confirm_before_time");
          final int _cursorIndexOfDriverWaitTimeFree = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_wait_time_free");
          final int _cursorIndexOfWav = CursorUtil.getColumnIndexOrThrow(_cursor, "wav");
          final int _cursorIndexOfCancellationReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation_reasons");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfSeats = CursorUtil.getColumnIndexOrThrow(_cursor, "seats");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPickupNote = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_note");
          final int _cursorIndexOfRiderSignatureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rider_signature_url");
          final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
          final int _cursorIndexOfStartLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lon");
          final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "start_address");
          final int _cursorIndexOfDestinationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_lat");
          final int _cursorIndexOfDestinationLon = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_lon");
          final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_address");
          final int _cursorIndexOfDistanceFromPickup = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_from_pickup");
          final int _cursorIndexOfMarker = CursorUtil.getColumnIndexOrThrow(_cursor, "marker");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfPickupAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at_timestamp");
          final int _cursorIndexOfDriverSelfieRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_selfie_required");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
          final int _cursorIndexOfSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_required");
          final int _cursorIndexOfSignatureSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_supported");
          final int _cursorIndexOfSignatureTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_types");
          final int _cursorIndexOfIsPoolRide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pool_ride");
          // As in getAll, the capacity comes from the row count, and no rows means an empty list.
          final List<PendingRide> _result = new ArrayList<PendingRide>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PendingRide _item;
            _item = new PendingRide();
            _item.setIdx(_cursor.getInt(_cursorIndexOfIdx));
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.setId(null);
            } else {
              _item.setId(_cursor.getString(_cursorIndexOfId));
            }
            if (_cursor.isNull(_cursorIndexOfDriverId)) {
              // driver_id is read back as a String, although the WHERE clause above compares it
              // with the number 0.
              _item.setDriverId(null);
            } else {
              _item.setDriverId(_cursor.getString(_cursorIndexOfDriverId));
            }
            if (_cursor.isNull(_cursorIndexOfPickupAt)) {
              _item.setPickupAt(null);
            } else {
              _item.setPickupAt(_cursor.getString(_cursorIndexOfPickupAt));
            }
            if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
              _item.setArrivedAt(null);
            } else {
              _item.setArrivedAt(_cursor.getString(_cursorIndexOfArrivedAt));
            }
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _item.setDistance(null);
            } else {
              _item.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _item.setAmount((String) null);
            } else {
              _item.setAmount(_cursor.getString(_cursorIndexOfAmount));
            }
            if (_cursor.isNull(_cursorIndexOfCashAmount)) {
              _item.setCashAmount(null);
            } else {
              _item.setCashAmount(_cursor.getDouble(_cursorIndexOfCashAmount));
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.setStatus(null);
            } else {
              _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            }
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _item.setFirstName(null);
            } else {
              _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUser);
            }
            _item.setUser(JsonConverters.jsonToUser(_tmp));
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _item.setLastName(null);
            } else {
              _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
            }
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _item.setPhoneNumber(null);
            } else {
              _item.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            }
            if (_cursor.isNull(_cursorIndexOfSelfieThumbnailUrl)) {
              _item.setSelfieThumbnailUrl(null);
            } else {
              _item.setSelfieThumbnailUrl(_cursor.getString(_cursorIndexOfSelfieThumbnailUrl));
            }
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            _item.setRating(_tmpRating);
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _item.setDisplayName(null);
            } else {
              _item.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRideType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRideType);
            }
            // ride_type passes through jsonToObject here as well, so every reader yields the same
            // decoded type for it.
            _item.setRideType(JsonConverters.jsonToObject(_tmp_1));
            final Integer _tmpConfirmBeforeTime;
            if (_cursor.isNull(_cursorIndexOfConfirmBeforeTime)) {
              _tmpConfirmBeforeTime = null;
            } else {
              _tmpConfirmBeforeTime = _cursor.getInt(_cursorIndexOfConfirmBeforeTime);
            }
            _item.setConfirmBeforeTime(_tmpConfirmBeforeTime);
            final Integer _tmpDriverWaitTimeFree;
            if (_cursor.isNull(_cursorIndexOfDriverWaitTimeFree)) {
              _tmpDriverWaitTimeFree = null;
            } else {
              _tmpDriverWaitTimeFree = _cursor.getInt(_cursorIndexOfDriverWaitTimeFree);
            }
            _item.setDriverWaitTimeFree(_tmpDriverWaitTimeFree);
            final Integer _tmpWav;
            if (_cursor.isNull(_cursorIndexOfWav)) {
              _tmpWav = null;
            } else {
              _tmpWav = _cursor.getInt(_cursorIndexOfWav);
            }
            _item.setWav(_tmpWav);
            if (_cursor.isNull(_cursorIndexOfCancellationReasons)) {
              _item.setCancellationReasons(null);
            } else {
              _item.setCancellationReasons(_cursor.getString(_cursorIndexOfCancellationReasons));
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.setIcon(null);
            } else {
              _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
            }
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _item.setTimezone(null);
            } else {
              _item.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
            }
            final Integer _tmpSeats;
            if (_cursor.isNull(_cursorIndexOfSeats)) {
              _tmpSeats = null;
            } else {
              _tmpSeats = _cursor.getInt(_cursorIndexOfSeats);
            }
            _item.setSeats(_tmpSeats);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
            }
            // notes and note each keep their own converter in this reader too; mixing them up
            // would feed one column's JSON to the other's parser.
            _item.setNotes(JsonConverters.jsonToNotes(_tmp_2));
            if (_cursor.isNull(_cursorIndexOfPickupNote)) {
              _item.setPickupNote(null);
            } else {
              _item.setPickupNote(_cursor.getString(_cursorIndexOfPickupNote));
            }
            if (_cursor.isNull(_cursorIndexOfRiderSignatureUrl)) {
              _item.setRiderSignatureUrl(null);
            } else {
              _item.setRiderSignatureUrl(_cursor.getString(_cursorIndexOfRiderSignatureUrl));
            }
            final Double _tmpStartLat;
            if (_cursor.isNull(_cursorIndexOfStartLat)) {
              // A NULL start_lat stays null on the entity instead of becoming a coordinate of
              // zero.
              _tmpStartLat = null;
            } else {
              _tmpStartLat = _cursor.getDouble(_cursorIndexOfStartLat);
            }
            _item.setStartLat(_tmpStartLat);
            final Double _tmpStartLon;
            if (_cursor.isNull(_cursorIndexOfStartLon)) {
              _tmpStartLon = null;
            } else {
              _tmpStartLon = _cursor.getDouble(_cursorIndexOfStartLon);
            }
            _item.setStartLon(_tmpStartLon);
            if (_cursor.isNull(_cursorIndexOfStartAddress)) {
              _item.setStartAddress(null);
            } else {
              _item.setStartAddress(_cursor.getString(_cursorIndexOfStartAddress));
            }
            final Double _tmpDestinationLat;
            if (_cursor.isNull(_cursorIndexOfDestinationLat)) {
              _tmpDestinationLat = null;
            } else {
              _tmpDestinationLat = _cursor.getDouble(_cursorIndexOfDestinationLat);
            }
            _item.setDestinationLat(_tmpDestinationLat);
            final Double _tmpDestinationLon;
            if (_cursor.isNull(_cursorIndexOfDestinationLon)) {
              _tmpDestinationLon = null;
            } else {
              _tmpDestinationLon = _cursor.getDouble(_cursorIndexOfDestinationLon);
            }
            _item.setDestinationLon(_tmpDestinationLon);
            if (_cursor.isNull(_cursorIndexOfDestinationAddress)) {
              _item.setDestinationAddress(null);
            } else {
              _item.setDestinationAddress(_cursor.getString(_cursorIndexOfDestinationAddress));
            }
            if (_cursor.isNull(_cursorIndexOfDistanceFromPickup)) {
              _item.setDistanceFromPickup(null);
            } else {
              _item.setDistanceFromPickup(_cursor.getString(_cursorIndexOfDistanceFromPickup));
            }
            if (_cursor.isNull(_cursorIndexOfMarker)) {
              _item.setMarker(null);
            } else {
              _item.setMarker(_cursor.getString(_cursorIndexOfMarker));
            }
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _item.setLat(null);
            } else {
              _item.setLat(_cursor.getString(_cursorIndexOfLat));
            }
            if (_cursor.isNull(_cursorIndexOfLon)) {
              _item.setLon(null);
            } else {
              _item.setLon(_cursor.getString(_cursorIndexOfLon));
            }
            if (_cursor.isNull(_cursorIndexOfHeading)) {
              _item.setHeading(null);
            } else {
              _item.setHeading(_cursor.getString(_cursorIndexOfHeading));
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfNote);
            }
            _item.setNote(JsonConverters.jsonToNote(_tmp_3));
            final long _tmpPickupAtTimestamp;
            // Read without a null check, which depends on bind always writing this column.
            _tmpPickupAtTimestamp = _cursor.getLong(_cursorIndexOfPickupAtTimestamp);
            _item.setPickupAtTimestamp(_tmpPickupAtTimestamp);
            if (_cursor.isNull(_cursorIndexOfDriverSelfieRequired)) {
              _item.setDriverSelfieRequired(null);
            } else {
              _item.setDriverSelfieRequired(_cursor.getString(_cursorIndexOfDriverSelfieRequired));
            }
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _item.setRoute(null);
            } else {
              _item.setRoute(_cursor.getString(_cursorIndexOfRoute));
            }
            final Options _tmpOptions;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOptions);
            }
            _tmpOptions = JsonConverters.jsonToOptions(_tmp_4);
            _item.setOptions(_tmpOptions);
            final Integer _tmpEta;
            if (_cursor.isNull(_cursorIndexOfEta)) {
              _tmpEta = null;
            } else {
              _tmpEta = _cursor.getInt(_cursorIndexOfEta);
            }
            _item.setEta(_tmpEta);
            if (_cursor.isNull(_cursorIndexOfSignatureRequired)) {
              _item.setSignatureRequired(null);
            } else {
              _item.setSignatureRequired(_cursor.getString(_cursorIndexOfSignatureRequired));
            }
            if (_cursor.isNull(_cursorIndexOfSignatureSupported)) {
              _item.setSignatureSupported(null);
            } else {
              _item.setSignatureSupported(_cursor.getString(_cursorIndexOfSignatureSupported));
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSignatureTypes)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSignatureTypes);
            }
            _item.setSignatureTypes(JsonConverters.jsonToSignatureTypes(_tmp_5));
            final boolean _tmpIsPoolRide;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPoolRide);
            // Pool rides can appear in this list too; the flag is restored here but the query does
            // not filter on it.
            _tmpIsPoolRide = _tmp_6 != 0;
            _item.setPoolRide(_tmpIsPoolRide);
            _result.add(_item);
          }
          // The ordering from the SQL is kept as-is; nothing is re-sorted in Java.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Same deferred release as in getAll, tied to the lifetime of this LiveData's callable.
        _statement.release();
      }
    });
  }

  @Override
  public PendingRide getById(final String rideId) {
    // ORDER BY idx ASC with LIMIT 1 picks the row with the smallest idx when several rows share an
    // id. Example: rows with idx 7 and 4 and the same id return the one with idx 4.
    final String _sql = "SELECT * FROM pending_rides WHERE id =? ORDER BY idx ASC LIMIT 1";
    // One argument slot is requested, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and id = NULL never matches, so a null rideId leads to a null
    // result rather than a row whose id is null.
    if (rideId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rideId);
    }
    // Only the suspending-transaction check is made before the query runs synchronously on the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so once started the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same lookup by name as in the list readers; it runs even when the cursor turns out to
      // be empty.
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_id");
      final int _cursorIndexOfPickupAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at");
      final int _cursorIndexOfArrivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_at");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfSelfieThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_thumbnail_url");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfRideType = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_type");
      final int _cursorIndexOfConfirmBeforeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "confirm_before_time");
      final int _cursorIndexOfDriverWaitTimeFree = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_wait_time_free");
      final int _cursorIndexOfWav = CursorUtil.getColumnIndexOrThrow(_cursor, "wav");
      final int _cursorIndexOfCancellationReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation_reasons");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfSeats = CursorUtil.getColumnIndexOrThrow(_cursor, "seats");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfPickupNote = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_note");
      final int _cursorIndexOfRiderSignatureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rider_signature_url");
      final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
      final int _cursorIndexOfStartLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lon");
      final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "start_address");
      final int _cursorIndexOfDestinationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_lat");
      final int _cursorIndexOfDestinationLon = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_lon");
      final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_address");
      final int _cursorIndexOfDistanceFromPickup = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_from_pickup");
      final int _cursorIndexOfMarker = CursorUtil.getColumnIndexOrThrow(_cursor, "marker");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfPickupAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at_timestamp");
      final int _cursorIndexOfDriverSelfieRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_selfie_required");
      final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
      final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
      final int _cursorIndexOfSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_required");
      final int _cursorIndexOfSignatureSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_supported");
      final int _cursorIndexOfSignatureTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_types");
      final int _cursorIndexOfIsPoolRide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pool_ride");
      // Declared final but not yet assigned, so both branches below must assign it exactly once.
      final PendingRide _result;
      // moveToFirst returns false on an empty cursor, which is the only way to reach a null
      // result. LIMIT 1 means no further row ever needs to be read.
      if(_cursor.moveToFirst()) {
        _result = new PendingRide();
        // What follows is the same column-by-column mapping as in the list readers, applied once
        // to _result instead of inside a loop.
        _result.setIdx(_cursor.getInt(_cursorIndexOfIdx));
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.setId(null);
        } else {
          _result.setId(_cursor.getString(_cursorIndexOfId));
        }
        if (_cursor.isNull(_cursorIndexOfDriverId)) {
          _result.setDriverId(null);
        } else {
          _result.setDriverId(_cursor.getString(_cursorIndexOfDriverId));
        }
        if (_cursor.isNull(_cursorIndexOfPickupAt)) {
          _result.setPickupAt(null);
        } else {
          _result.setPickupAt(_cursor.getString(_cursorIndexOfPickupAt));
        }
        if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
          _result.setArrivedAt(null);
        } else {
          _result.setArrivedAt(_cursor.getString(_cursorIndexOfArrivedAt));
        }
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _result.setDistance(null);
        } else {
          _result.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
        }
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _result.setDuration(_tmpDuration);
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _result.setAmount((String) null);
        } else {
          _result.setAmount(_cursor.getString(_cursorIndexOfAmount));
        }
        if (_cursor.isNull(_cursorIndexOfCashAmount)) {
          _result.setCashAmount(null);
        } else {
          _result.setCashAmount(_cursor.getDouble(_cursorIndexOfCashAmount));
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _result.setStatus(null);
        } else {
          _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
        }
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.setFirstName(null);
        } else {
          _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUser)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUser);
        }
        // The user JSON is decoded here just as in the list readers.
        _result.setUser(JsonConverters.jsonToUser(_tmp));
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.setLastName(null);
        } else {
          _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
        }
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _result.setPhoneNumber(null);
        } else {
          _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        }
        if (_cursor.isNull(_cursorIndexOfSelfieThumbnailUrl)) {
          _result.setSelfieThumbnailUrl(null);
        } else {
          _result.setSelfieThumbnailUrl(_cursor.getString(_cursorIndexOfSelfieThumbnailUrl));
        }
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          // Read with getFloat, as in the other readers, so a lone ride fetched by id carries the
          // same rounded rating as one from a list.
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        _result.setRating(_tmpRating);
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _result.setDisplayName(null);
        } else {
          _result.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRideType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRideType);
        }
        _result.setRideType(JsonConverters.jsonToObject(_tmp_1));
        final Integer _tmpConfirmBeforeTime;
        if (_cursor.isNull(_cursorIndexOfConfirmBeforeTime)) {
          _tmpConfirmBeforeTime = null;
        } else {
          _tmpConfirmBeforeTime = _cursor.getInt(_cursorIndexOfConfirmBeforeTime);
        }
        _result.setConfirmBeforeTime(_tmpConfirmBeforeTime);
        final Integer _tmpDriverWaitTimeFree;
        if (_cursor.isNull(_cursorIndexOfDriverWaitTimeFree)) {
          _tmpDriverWaitTimeFree = null;
        } else {
          _tmpDriverWaitTimeFree = _cursor.getInt(_cursorIndexOfDriverWaitTimeFree);
        }
        _result.setDriverWaitTimeFree(_tmpDriverWaitTimeFree);
        final Integer _tmpWav;
        if (_cursor.isNull(_cursorIndexOfWav)) {
          _tmpWav = null;
        } else {
          _tmpWav = _cursor.getInt(_cursorIndexOfWav);
        }
        _result.setWav(_tmpWav);
        if (_cursor.isNull(_cursorIndexOfCancellationReasons)) {
          _result.setCancellationReasons(null);
        } else {
          _result.setCancellationReasons(_cursor.getString(_cursorIndexOfCancellationReasons));
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.setIcon(null);
        } else {
          _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
        }
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _result.setTimezone(null);
        } else {
          _result.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
        }
        final Integer _tmpSeats;
        if (_cursor.isNull(_cursorIndexOfSeats)) {
          _tmpSeats = null;
        } else {
          _tmpSeats = _cursor.getInt(_cursorIndexOfSeats);
        }
        _result.setSeats(_tmpSeats);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
        }
        _result.setNotes(JsonConverters.jsonToNotes(_tmp_2));
        if (_cursor.isNull(_cursorIndexOfPickupNote)) {
          _result.setPickupNote(null);
        } else {
          _result.setPickupNote(_cursor.getString(_cursorIndexOfPickupNote));
        }
        if (_cursor.isNull(_cursorIndexOfRiderSignatureUrl)) {
          _result.setRiderSignatureUrl(null);
        } else {
          _result.setRiderSignatureUrl(_cursor.getString(_cursorIndexOfRiderSignatureUrl));
        }
        final Double _tmpStartLat;
        if (_cursor.isNull(_cursorIndexOfStartLat)) {
          _tmpStartLat = null;
        } else {
          _tmpStartLat = _cursor.getDouble(_cursorIndexOfStartLat);
        }
        _result.setStartLat(_tmpStartLat);
        final Double _tmpStartLon;
        if (_cursor.isNull(_cursorIndexOfStartLon)) {
          _tmpStartLon = null;
        } else {
          _tmpStartLon = _cursor.getDouble(_cursorIndexOfStartLon);
        }
        _result.setStartLon(_tmpStartLon);
        if (_cursor.isNull(_cursorIndexOfStartAddress)) {
          _result.setStartAddress(null);
        } else {
          _result.setStartAddress(_cursor.getString(_cursorIndexOfStartAddress));
        }
        final Double _tmpDestinationLat;
        if (_cursor.isNull(_cursorIndexOfDestinationLat)) {
          _tmpDestinationLat = null;
        } else {
          _tmpDestinationLat = _cursor.getDouble(_cursorIndexOfDestinationLat);
        }
        _result.setDestinationLat(_tmpDestinationLat);
        final Double _tmpDestinationLon;
        if (_cursor.isNull(_cursorIndexOfDestinationLon)) {
          _tmpDestinationLon = null;
        } else {
          _tmpDestinationLon = _cursor.getDouble(_cursorIndexOfDestinationLon);
        }
        _result.setDestinationLon(_tmpDestinationLon);
        if (_cursor.isNull(_cursorIndexOfDestinationAddress)) {
          _result.setDestinationAddress(null);
        } else {
          _result.setDestinationAddress(_cursor.getString(_cursorIndexOfDestinationAddress));
        }
        if (_cursor.isNull(_cursorIndexOfDistanceFromPickup)) {
          _result.setDistanceFromPickup(null);
        } else {
          _result.setDistanceFromPickup(_cursor.getString(_cursorIndexOfDistanceFromPickup));
        }
        if (_cursor.isNull(_cursorIndexOfMarker)) {
          _result.setMarker(null);
        } else {
          _result.setMarker(_cursor.getString(_cursorIndexOfMarker));
        }
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _result.setLat(null);
        } else {
          _result.setLat(_cursor.getString(_cursorIndexOfLat));
        }
        if (_cursor.isNull(_cursorIndexOfLon)) {
          _result.setLon(null);
        } else {
          _result.setLon(_cursor.getString(_cursorIndexOfLon));
        }
        if (_cursor.isNull(_cursorIndexOfHeading)) {
          _result.setHeading(null);
        } else {
          _result.setHeading(_cursor.getString(_cursorIndexOfHeading));
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(JsonConverters.jsonToNote(_tmp_3));
        final long _tmpPickupAtTimestamp;
        _tmpPickupAtTimestamp = _cursor.getLong(_cursorIndexOfPickupAtTimestamp);
        _result.setPickupAtTimestamp(_tmpPickupAtTimestamp);
        if (_cursor.isNull(_cursorIndexOfDriverSelfieRequired)) {
          _result.setDriverSelfieRequired(null);
        } else {
          _result.setDriverSelfieRequired(_cursor.getString(_cursorIndexOfDriverSelfieRequired));
        }
        if (_cursor.isNull(_cursorIndexOfRoute)) {
          _result.setRoute(null);
        } else {
          _result.setRoute(_cursor.getString(_cursorIndexOfRoute));
        }
        final Options _tmpOptions;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfOptions)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfOptions);
        }
        // Options is decoded from the column text as in every other reader, so all paths agree on
        // how options JSON is parsed.
        _tmpOptions = JsonConverters.jsonToOptions(_tmp_4);
        _result.setOptions(_tmpOptions);
        final Integer _tmpEta;
        if (_cursor.isNull(_cursorIndexOfEta)) {
          _tmpEta = null;
        } else {
          _tmpEta = _cursor.getInt(_cursorIndexOfEta);
        }
        _result.setEta(_tmpEta);
        if (_cursor.isNull(_cursorIndexOfSignatureRequired)) {
          _result.setSignatureRequired(null);
        } else {
          _result.setSignatureRequired(_cursor.getString(_cursorIndexOfSignatureRequired));
        }
        if (_cursor.isNull(_cursorIndexOfSignatureSupported)) {
          _result.setSignatureSupported(null);
        } else {
          _result.setSignatureSupported(_cursor.getString(_cursorIndexOfSignatureSupported));
        }
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSignatureTypes)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSignatureTypes);
        }
        _result.setSignatureTypes(JsonConverters.jsonToSignatureTypes(_tmp_5));
        final boolean _tmpIsPoolRide;
        final int _tmp_6;
        // Non-zero means pool ride, matching the integer flag that bind writes.
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPoolRide);
        _tmpIsPoolRide = _tmp_6 != 0;
        _result.setPoolRide(_tmpIsPoolRide);
      } else {
        // No matching row, or a null id, ends here with null instead of an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released right after use, unlike the LiveData
      // queries, which keep their statement until finalize.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<PendingRide> getLiveById(final String rideId) {
    final String _sql = "SELECT * FROM pending_rides WHERE id =? ORDER BY idx ASC LIMIT 1";
    // The query is taken from the pool once and kept for every re-run of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once here, before the LiveData is created, so every re-run queries the same
    // id; looking up a different ride needs a new call.
    int _argIndex = 1;
    if (rideId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rideId);
    }
    // The table array again contains only pending_rides, so only writes to that table cause the
    // ride to be re-read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pending_rides"}, false, new Callable<PendingRide>() {
      @Override
      public PendingRide call() throws Exception {
        // Each run reuses the same bound statement, so the id stays fixed across all emissions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_id");
          final int _cursorIndexOfPickupAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at");
          final int _cursorIndexOfArrivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_at");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfSelfieThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_thumbnail_url");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfRideType = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_type");
          final int _cursorIndexOfConfirmBeforeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "confirm_before_time");
          final int _cursorIndexOfDriverWaitTimeFree = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_wait_time_free");
          final int _cursorIndexOfWav = CursorUtil.getColumnIndexOrThrow(_cursor, "wav");
          final int _cursorIndexOfCancellationReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation_reasons");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfSeats = CursorUtil.getColumnIndexOrThrow(_cursor, "seats");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPickupNote = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_note");
          final int _cursorIndexOfRiderSignatureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rider_signature_url");
          final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
          final int _cursorIndexOfStartLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lon");
          final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "start_address");
          final int _cursorIndexOfDestinationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_lat");
          final int _cursorIndexOfDestinationLon = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_lon");
          final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_address");
          final int _cursorIndexOfDistanceFromPickup = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_from_pickup");
          final int _cursorIndexOfMarker = CursorUtil.getColumnIndexOrThrow(_cursor, "marker");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfPickupAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at_timestamp");
          final int _cursorIndexOfDriverSelfieRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_selfie_required");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
          final int _cursorIndexOfSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_required");
          final int _cursorIndexOfSignatureSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_supported");
          final int _cursorIndexOfSignatureTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_types");
          final int _cursorIndexOfIsPoolRide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pool_ride");
          final PendingRide _result;
          // An empty cursor gives a null emission, which observers must handle as a ride that is
          // missing or was removed.
          if(_cursor.moveToFirst()) {
            _result = new PendingRide();
            _result.setIdx(_cursor.getInt(_cursorIndexOfIdx));
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.setId(null);
            } else {
              _result.setId(_cursor.getString(_cursorIndexOfId));
            }
            if (_cursor.isNull(_cursorIndexOfDriverId)) {
              _result.setDriverId(null);
            } else {
              _result.setDriverId(_cursor.getString(_cursorIndexOfDriverId));
            }
            if (_cursor.isNull(_cursorIndexOfPickupAt)) {
              _result.setPickupAt(null);
            } else {
              _result.setPickupAt(_cursor.getString(_cursorIndexOfPickupAt));
            }
            if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
              _result.setArrivedAt(null);
            } else {
              _result.setArrivedAt(_cursor.getString(_cursorIndexOfArrivedAt));
            }
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _result.setDistance(null);
            } else {
              _result.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            _result.setDuration(_tmpDuration);
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _result.setAmount((String) null);
            } else {
              _result.setAmount(_cursor.getString(_cursorIndexOfAmount));
            }
            if (_cursor.isNull(_cursorIndexOfCashAmount)) {
              _result.setCashAmount(null);
            } else {
              _result.setCashAmount(_cursor.getDouble(_cursorIndexOfCashAmount));
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _result.setStatus(null);
            } else {
              _result.setStatus(_cursor.getString(_cursorIndexOfStatus));
            }
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _result.setFirstName(null);
            } else {
              _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUser);
            }
            _result.setUser(JsonConverters.jsonToUser(_tmp));
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _result.setLastName(null);
            } else {
              _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
            }
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _result.setPhoneNumber(null);
            } else {
              _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            }
            if (_cursor.isNull(_cursorIndexOfSelfieThumbnailUrl)) {
              _result.setSelfieThumbnailUrl(null);
            } else {
              _result.setSelfieThumbnailUrl(_cursor.getString(_cursorIndexOfSelfieThumbnailUrl));
            }
            // The rating is staged as a Float, so a NULL column stays null and a stored value
            // arrives rounded to float precision.
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            _result.setRating(_tmpRating);
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _result.setDisplayName(null);
            } else {
              _result.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRideType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRideType);
            }
            _result.setRideType(JsonConverters.jsonToObject(_tmp_1));
            final Integer _tmpConfirmBeforeTime;
            if (_cursor.isNull(_cursorIndexOfConfirmBeforeTime)) {
              _tmpConfirmBeforeTime = null;
            } else {
              _tmpConfirmBeforeTime = _cursor.getInt(_cursorIndexOfConfirmBeforeTime);
            }
            _result.setConfirmBeforeTime(_tmpConfirmBeforeTime);
            final Integer _tmpDriverWaitTimeFree;
            if (_cursor.isNull(_cursorIndexOfDriverWaitTimeFree)) {
              _tmpDriverWaitTimeFree = null;
            } else {
              _tmpDriverWaitTimeFree = _cursor.getInt(_cursorIndexOfDriverWaitTimeFree);
            }
            _result.setDriverWaitTimeFree(_tmpDriverWaitTimeFree);
            final Integer _tmpWav;
            if (_cursor.isNull(_cursorIndexOfWav)) {
              _tmpWav = null;
            } else {
              _tmpWav = _cursor.getInt(_cursorIndexOfWav);
            }
            _result.setWav(_tmpWav);
            if (_cursor.isNull(_cursorIndexOfCancellationReasons)) {
              _result.setCancellationReasons(null);
            } else {
              _result.setCancellationReasons(_cursor.getString(_cursorIndexOfCancellationReasons));
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _result.setIcon(null);
            } else {
              _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
            }
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _result.setTimezone(null);
            } else {
              _result.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
            }
            final Integer _tmpSeats;
            if (_cursor.isNull(_cursorIndexOfSeats)) {
              _tmpSeats = null;
            } else {
              _tmpSeats = _cursor.getInt(_cursorIndexOfSeats);
            }
            _result.setSeats(_tmpSeats);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
            }
            _result.setNotes(JsonConverters.jsonToNotes(_tmp_2));
            if (_cursor.isNull(_cursorIndexOfPickupNote)) {
              _result.setPickupNote(null);
            } else {
              _result.setPickupNote(_cursor.getString(_cursorIndexOfPickupNote));
            }
            if (_cursor.isNull(_cursorIndexOfRiderSignatureUrl)) {
              _result.setRiderSignatureUrl(null);
            } else {
              _result.setRiderSignatureUrl(_cursor.getString(_cursorIndexOfRiderSignatureUrl));
            }
            final Double _tmpStartLat;
            if (_cursor.isNull(_cursorIndexOfStartLat)) {
              _tmpStartLat = null;
            } else {
              _tmpStartLat = _cursor.getDouble(_cursorIndexOfStartLat);
            }
            _result.setStartLat(_tmpStartLat);
            final Double _tmpStartLon;
            if (_cursor.isNull(_cursorIndexOfStartLon)) {
              _tmpStartLon = null;
            } else {
              _tmpStartLon = _cursor.getDouble(_cursorIndexOfStartLon);
            }
            _result.setStartLon(_tmpStartLon);
            if (_cursor.isNull(_cursorIndexOfStartAddress)) {
              _result.setStartAddress(null);
            } else {
              _result.setStartAddress(_cursor.getString(_cursorIndexOfStartAddress));
            }
            final Double _tmpDestinationLat;
            if (_cursor.isNull(_cursorIndexOfDestinationLat)) {
              _tmpDestinationLat = null;
            } else {
              _tmpDestinationLat = _cursor.getDouble(_cursorIndexOfDestinationLat);
            }
            _result.setDestinationLat(_tmpDestinationLat);
            final Double _tmpDestinationLon;
            if (_cursor.isNull(_cursorIndexOfDestinationLon)) {
              _tmpDestinationLon = null;
            } else {
              _tmpDestinationLon = _cursor.getDouble(_cursorIndexOfDestinationLon);
            }
            _result.setDestinationLon(_tmpDestinationLon);
            if (_cursor.isNull(_cursorIndexOfDestinationAddress)) {
              _result.setDestinationAddress(null);
            } else {
              _result.setDestinationAddress(_cursor.getString(_cursorIndexOfDestinationAddress));
            }
            if (_cursor.isNull(_cursorIndexOfDistanceFromPickup)) {
              _result.setDistanceFromPickup(null);
            } else {
              _result.setDistanceFromPickup(_cursor.getString(_cursorIndexOfDistanceFromPickup));
            }
            if (_cursor.isNull(_cursorIndexOfMarker)) {
              _result.setMarker(null);
            } else {
              _result.setMarker(_cursor.getString(_cursorIndexOfMarker));
            }
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _result.setLat(null);
            } else {
              _result.setLat(_cursor.getString(_cursorIndexOfLat));
            }
            if (_cursor.isNull(_cursorIndexOfLon)) {
              _result.setLon(null);
            } else {
              _result.setLon(_cursor.getString(_cursorIndexOfLon));
            }
            if (_cursor.isNull(_cursorIndexOfHeading)) {
              _result.setHeading(null);
            } else {
              _result.setHeading(_cursor.getString(_cursorIndexOfHeading));
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfNote);
            }
            _result.setNote(JsonConverters.jsonToNote(_tmp_3));
            final long _tmpPickupAtTimestamp;
            _tmpPickupAtTimestamp = _cursor.getLong(_cursorIndexOfPickupAtTimestamp);
            _result.setPickupAtTimestamp(_tmpPickupAtTimestamp);
            if (_cursor.isNull(_cursorIndexOfDriverSelfieRequired)) {
              _result.setDriverSelfieRequired(null);
            } else {
              _result.setDriverSelfieRequired(_cursor.getString(_cursorIndexOfDriverSelfieRequired));
            }
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _result.setRoute(null);
            } else {
              _result.setRoute(_cursor.getString(_cursorIndexOfRoute));
            }
            final Options _tmpOptions;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOptions);
            }
            // Options is decoded through the same converter as in getById, so a live and a
            // one-shot read of one row yield equal options.
            _tmpOptions = JsonConverters.jsonToOptions(_tmp_4);
            _result.setOptions(_tmpOptions);
            final Integer _tmpEta;
            if (_cursor.isNull(_cursorIndexOfEta)) {
              _tmpEta = null;
            } else {
              _tmpEta = _cursor.getInt(_cursorIndexOfEta);
            }
            _result.setEta(_tmpEta);
            if (_cursor.isNull(_cursorIndexOfSignatureRequired)) {
              _result.setSignatureRequired(null);
            } else {
              _result.setSignatureRequired(_cursor.getString(_cursorIndexOfSignatureRequired));
            }
            if (_cursor.isNull(_cursorIndexOfSignatureSupported)) {
              _result.setSignatureSupported(null);
            } else {
              _result.setSignatureSupported(_cursor.getString(_cursorIndexOfSignatureSupported));
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSignatureTypes)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSignatureTypes);
            }
            _result.setSignatureTypes(JsonConverters.jsonToSignatureTypes(_tmp_5));
            final boolean _tmpIsPoolRide;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPoolRide);
            _tmpIsPoolRide = _tmp_6 != 0;
            _result.setPoolRide(_tmpIsPoolRide);
          } else {
            // Null is published as a value, so observers receive it as an emission rather than
            // seeing no emission at all.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound to the id for the
          // next one.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released only when the callable is reclaimed, so the statement and its bound id live as
        // long as this LiveData.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<PendingRide>> getAllLive() {
    // Ordered like getAllSorted: driver_id descending, then idx ascending. Example: pool rows
    // (driver_id 2, idx 9) and (driver_id 5, idx 1) come out with driver 5 first.
    final String _sql = "SELECT * FROM pending_rides WHERE is_pool_ride == 1 ORDER BY driver_id DESC, idx ASC";
    // No arguments are bound; the condition compares against the literal 1 that bind writes for
    // pool rides.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to pending_rides triggers a re-run, including writes to non-pool rows that cannot
    // change this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"pending_rides"}, false, new Callable<List<PendingRide>>() {
      @Override
      public List<PendingRide> call() throws Exception {
        // Runs off the observer's thread through Room's query executor; the cursor is closed in
        // the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_id");
          final int _cursorIndexOfPickupAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at");
          final int _cursorIndexOfArrivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_at");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfSelfieThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_thumbnail_url");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfRideType = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_type");
          final int _cursorIndexOfConfirmBeforeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "confirm_before_time");
          final int _cursorIndexOfDriverWaitTimeFree = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_wait_time_free");
          final int _cursorIndexOfWav = CursorUtil.getColumnIndexOrThrow(_cursor, "wav");
          final int _cursorIndexOfCancellationReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation_reasons");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfSeats = CursorUtil.getColumnIndexOrThrow(_cursor, "seats");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPickupNote = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_note");
          final int _cursorIndexOfRiderSignatureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rider_signature_url");
          final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
          final int _cursorIndexOfStartLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lon");
          final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "start_address");
          final int _cursorIndexOfDestinationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_lat");
          final int _cursorIndexOfDestinationLon = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_lon");
          final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_address");
          final int _cursorIndexOfDistanceFromPickup = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_from_pickup");
          final int _cursorIndexOfMarker = CursorUtil.getColumnIndexOrThrow(_cursor, "marker");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "heading");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfPickupAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at_timestamp");
          final int _cursorIndexOfDriverSelfieRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_selfie_required");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
          final int _cursorIndexOfSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_required");
          final int _cursorIndexOfSignatureSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_supported");
          final int _cursorIndexOfSignatureTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_types");
          final int _cursorIndexOfIsPoolRide = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pool_ride");
          // An empty list, not null, is published when no pool rides exist.
          final List<PendingRide> _result = new ArrayList<PendingRide>(_cursor.getCount());
          // Rows are mapped in the order the SQL produced them, which is the order the observer
          // sees.
          while(_cursor.moveToNext()) {
            final PendingRide _item;
            _item = new PendingRide();
            _item.setIdx(_cursor.getInt(_cursorIndexOfIdx));
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.setId(null);
            } else {
              _item.setId(_cursor.getString(_cursorIndexOfId));
            }
            if (_cursor.isNull(_cursorIndexOfDriverId)) {
              _item.setDriverId(null);
            } else {
              _item.setDriverId(_cursor.getString(_cursorIndexOfDriverId));
            }
            if (_cursor.isNull(_cursorIndexOfPickupAt)) {
              _item.setPickupAt(null);
            } else {
              _item.setPickupAt(_cursor.getString(_cursorIndexOfPickupAt));
            }
            if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
              _item.setArrivedAt(null);
            } else {
              _item.setArrivedAt(_cursor.getString(_cursorIndexOfArrivedAt));
            }
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _item.setDistance(null);
            } else {
              _item.setDistance(_cursor.getDouble(_cursorIndexOfDistance));
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _item.setAmount((String) null);
            } else {
              _item.setAmount(_cursor.getString(_cursorIndexOfAmount));
            }
            if (_cursor.isNull(_cursorIndexOfCashAmount)) {
              _item.setCashAmount(null);
            } else {
              _item.setCashAmount(_cursor.getDouble(_cursorIndexOfCashAmount));
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.setStatus(null);
            } else {
              _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
            }
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _item.setFirstName(null);
            } else {
              _item.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUser)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUser);
            }
            // The user JSON is decoded the same way here as in the other four readers.
            _item.setUser(JsonConverters.jsonToUser(_tmp));
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _item.setLastName(null);
            } else {
              _item.setLastName(_cursor.getString(_cursorIndexOfLastName));
            }
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _item.setPhoneNumber(null);
            } else {
              _item.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            }
            if (_cursor.isNull(_cursorIndexOfSelfieThumbnailUrl)) {
              _item.setSelfieThumbnailUrl(null);
            } else {
              _item.setSelfieThumbnailUrl(_cursor.getString(_cursorIndexOfSelfieThumbnailUrl));
            }
            final Float _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
            }
            _item.setRating(_tmpRating);
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _item.setDisplayName(null);
            } else {
              _item.setDisplayName(_cursor.getString(_cursorIndexOfDisplayName));
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRideType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRideType);
            }
            _item.setRideType(JsonConverters.jsonToObject(_tmp_1));
            final Integer _tmpConfirmBeforeTime;
            if (_cursor.isNull(_cursorIndexOfConfirmBeforeTime)) {
              _tmpConfirmBeforeTime = null;
            } else {
              _tmpConfirmBeforeTime = _cursor.getInt(_cursorIndexOfConfirmBeforeTime);
            }
            _item.setConfirmBeforeTime(_tmpConfirmBeforeTime);
            final Integer _tmpDriverWaitTimeFree;
            if (_cursor.isNull(_cursorIndexOfDriverWaitTimeFree)) {
              _tmpDriverWaitTimeFree = null;
            } else {
              _tmpDriverWaitTimeFree = _cursor.getInt(_cursorIndexOfDriverWaitTimeFree);
            }
            _item.setDriverWaitTimeFree(_tmpDriverWaitTimeFree);
            final Integer _tmpWav;
            if (_cursor.isNull(_cursorIndexOfWav)) {
              _tmpWav = null;
            } else {
              _tmpWav = _cursor.getInt(_cursorIndexOfWav);
            }
            _item.setWav(_tmpWav);
            if (_cursor.isNull(_cursorIndexOfCancellationReasons)) {
              _item.setCancellationReasons(null);
            } else {
              _item.setCancellationReasons(_cursor.getString(_cursorIndexOfCancellationReasons));
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _item.setIcon(null);
            } else {
              _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
            }
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _item.setTimezone(null);
            } else {
              _item.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
            }
            final Integer _tmpSeats;
            if (_cursor.isNull(_cursorIndexOfSeats)) {
              _tmpSeats = null;
            } else {
              _tmpSeats = _cursor.getInt(_cursorIndexOfSeats);
            }
            _item.setSeats(_tmpSeats);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfNotes);
            }
            _item.setNotes(JsonConverters.jsonToNotes(_tmp_2));
            if (_cursor.isNull(_cursorIndexOfPickupNote)) {
              _item.setPickupNote(null);
            } else {
              _item.setPickupNote(_cursor.getString(_cursorIndexOfPickupNote));
            }
            if (_cursor.isNull(_cursorIndexOfRiderSignatureUrl)) {
              _item.setRiderSignatureUrl(null);
            } else {
              _item.setRiderSignatureUrl(_cursor.getString(_cursorIndexOfRiderSignatureUrl));
            }
            final Double _tmpStartLat;
            if (_cursor.isNull(_cursorIndexOfStartLat)) {
              _tmpStartLat = null;
            } else {
              _tmpStartLat = _cursor.getDouble(_cursorIndexOfStartLat);
            }
            _item.setStartLat(_tmpStartLat);
            final Double _tmpStartLon;
            if (_cursor.isNull(_cursorIndexOfStartLon)) {
              _tmpStartLon = null;
            } else {
              _tmpStartLon = _cursor.getDouble(_cursorIndexOfStartLon);
            }
            _item.setStartLon(_tmpStartLon);
            if (_cursor.isNull(_cursorIndexOfStartAddress)) {
              _item.setStartAddress(null);
            } else {
              _item.setStartAddress(_cursor.getString(_cursorIndexOfStartAddress));
            }
            final Double _tmpDestinationLat;
            if (_cursor.isNull(_cursorIndexOfDestinationLat)) {
              _tmpDestinationLat = null;
            } else {
              _tmpDestinationLat = _cursor.getDouble(_cursorIndexOfDestinationLat);
            }
            _item.setDestinationLat(_tmpDestinationLat);
            final Double _tmpDestinationLon;
            if (_cursor.isNull(_cursorIndexOfDestinationLon)) {
              _tmpDestinationLon = null;
            } else {
              _tmpDestinationLon = _cursor.getDouble(_cursorIndexOfDestinationLon);
            }
            _item.setDestinationLon(_tmpDestinationLon);
            if (_cursor.isNull(_cursorIndexOfDestinationAddress)) {
              _item.setDestinationAddress(null);
            } else {
              _item.setDestinationAddress(_cursor.getString(_cursorIndexOfDestinationAddress));
            }
            if (_cursor.isNull(_cursorIndexOfDistanceFromPickup)) {
              _item.setDistanceFromPickup(null);
            } else {
              _item.setDistanceFromPickup(_cursor.getString(_cursorIndexOfDistanceFromPickup));
            }
            if (_cursor.isNull(_cursorIndexOfMarker)) {
              _item.setMarker(null);
            } else {
              _item.setMarker(_cursor.getString(_cursorIndexOfMarker));
            }
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _item.setLat(null);
            } else {
              _item.setLat(_cursor.getString(_cursorIndexOfLat));
            }
            if (_cursor.isNull(_cursorIndexOfLon)) {
              _item.setLon(null);
            } else {
              _item.setLon(_cursor.getString(_cursorIndexOfLon));
            }
            if (_cursor.isNull(_cursorIndexOfHeading)) {
              _item.setHeading(null);
            } else {
              _item.setHeading(_cursor.getString(_cursorIndexOfHeading));
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfNote);
            }
            // note goes through jsonToNote here too, keeping this reader in step with the others.
            _item.setNote(JsonConverters.jsonToNote(_tmp_3));
            final long _tmpPickupAtTimestamp;
            _tmpPickupAtTimestamp = _cursor.getLong(_cursorIndexOfPickupAtTimestamp);
            _item.setPickupAtTimestamp(_tmpPickupAtTimestamp);
            if (_cursor.isNull(_cursorIndexOfDriverSelfieRequired)) {
              _item.setDriverSelfieRequired(null);
            } else {
              _item.setDriverSelfieRequired(_cursor.getString(_cursorIndexOfDriverSelfieRequired));
            }
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _item.setRoute(null);
            } else {
              _item.setRoute(_cursor.getString(_cursorIndexOfRoute));
            }
            final Options _tmpOptions;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOptions);
            }
            // The same options decoding as in the other readers, fed from the column text written
            // by Gson in bind.
            _tmpOptions = JsonConverters.jsonToOptions(_tmp_4);
            _item.setOptions(_tmpOptions);
            final Integer _tmpEta;
            if (_cursor.isNull(_cursorIndexOfEta)) {
              _tmpEta = null;
            } else {
              _tmpEta = _cursor.getInt(_cursorIndexOfEta);
            }
            _item.setEta(_tmpEta);
            if (_cursor.isNull(_cursorIndexOfSignatureRequired)) {
              _item.setSignatureRequired(null);
            } else {
              _item.setSignatureRequired(_cursor.getString(_cursorIndexOfSignatureRequired));
            }
            if (_cursor.isNull(_cursorIndexOfSignatureSupported)) {
              _item.setSignatureSupported(null);
            } else {
              _item.setSignatureSupported(_cursor.getString(_cursorIndexOfSignatureSupported));
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSignatureTypes)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSignatureTypes);
            }
            _item.setSignatureTypes(JsonConverters.jsonToSignatureTypes(_tmp_5));
            final boolean _tmpIsPoolRide;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPoolRide);
            // Every row reaching this point satisfied is_pool_ride == 1, so this flag is true for
            // all items returned by this query.
            _tmpIsPoolRide = _tmp_6 != 0;
            _item.setPoolRide(_tmpIsPoolRide);
            _result.add(_item);
          }
          // The list keeps the SQL ordering and holds new objects on every run.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns this LiveData's pooled query only when its callable is reclaimed, as in the
        // other observable queries.
        _statement.release();
      }
    });
  }
}
