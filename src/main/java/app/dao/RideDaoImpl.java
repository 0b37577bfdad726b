/*
 * Stores, removes and looks up ride records in the `rides` table of a Room database, and can also
 * watch one ride for changes. Writes go through one INSERT OR REPLACE statement whose bind()
 * copies each Ride field into a numbered placeholder. Nested objects and lists are turned into
 * JSON text first, by the JsonConverters and ListConverters helpers or by Gson directly. The two
 * reads, getById and getLiveById, find each column by name and rebuild the Ride, parsing the same
 * JSON back with matching converters or Gson type tokens. Every insert and delete runs in its own
 * transaction on __db, which is shared by all members. The three statement holders are built once
 * in the constructor and reused on every call.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.cybedex.driver2.model.api.Car;
import com.cybedex.driver2.model.api.Driver;
import com.cybedex.driver2.model.api.Ride;

import util.ListConverters;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Only hides compiler warnings from the raw EntityInsertionAdapter type and from storing Gson
 * results in raw List variables. It adds no runtime type check, so a JSON column parsed to the
 * wrong element type is not caught here.
 */
@SuppressWarnings("unchecked")
public final class RideDaoImpl extends RideDao {
    /**
     * The database that every statement, transaction, query and change watch in this class goes
     * through. getLiveById also takes its invalidation tracker from it.
     */
    public final RoomDatabase __db;

    /**
     * Holds the compiled INSERT OR REPLACE statement. insert and insertAll both use it, and each
     * call of insertAndReturnId or insertAndReturnIdsArrayBox runs bind() on the Ride before
     * executing the statement.
     */
    public final EntityInsertionAdapter __insertionAdapterOfRide;

    /**
     * One reusable compiled `DELETE FROM rides`. deleteAll acquires it for each call and must
     * release it on every path, whether the call succeeds or fails.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * One reusable compiled delete with a single `id =?` placeholder. deleteById binds a fresh id
     * into it on each call and then releases it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * The constructor only builds the insert adapter and the two delete statements; no SQL runs
     * here. The SQL text each one returns from createQuery() is fixed for the life of this object.
     */
    public RideDaoImpl(RoomDatabase __db) {
        // The field is assigned first, and the same database object is passed to the adapter and
        // to both shared statements, so all of them compile against and run on one connection
        // source.
        this.__db = __db;
        // Room's EntityInsertionAdapter compiles createQuery() once and then calls bind() for each
        // entity before executing. The order of values in bind() must therefore match the column
        // list in createQuery() exactly.
        this.__insertionAdapterOfRide = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // There are 63 column names and 63 placeholders. A name's position in this list is
                // the index bind() must bind its value at; for example user_rating is 63rd and is
                // bound at 63. A bind at the wrong index does not fail, it silently stores the
                // value in another column. INSERT OR REPLACE makes a row that clashes with an
                // existing one on a uniqueness constraint replace it instead of raising an error.
                return "INSERT OR REPLACE INTO `rides` (`id`,`ride_type_id`,`ride_type`,`payment_method`,`company`,`reference_id`,`car`,`user`,`first_name`,`selfie_thumbnail_url`,`ride_type_display_name`,`icon`,`driver`,`provider`,`start_lat`,`start_lon`,`start_address`,`arrived_lat`,`arrived_lon`,`arrived_at`,`pickup_lat`,`pickup_lon`,`pickup_address`,`pickup_at`,`destination_lat`,`destination_lon`,`destination_address`,`dropoff_lat`,`dropoff_lon`,`dropoff_address`,`cancellation_fee`,`eta`,`duration`,`distance`,`preview_url`,`rider_signature_url`,`waiting_amount`,`tip`,`seats`,`pickup_note`,`note`,`tollways_amount`,`tollways`,`surge`,`base`,`cost_per_minute`,`cost_per_mile`,`distance_amount`,`duration_amount`,`service_fees`,`params`,`driver_net`,`fare_net_amount`,`cash_amount`,`amount`,`confirmed`,`notes`,`checks`,`status`,`date`,`events`,`timestamp`,`user_rating`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object object) {
                // The adapter passes in the object given to insert or insertAll. Anything other
                // than a Ride would fail here with a ClassCastException before any value is bound.
                final Ride value = (Ride) object;
                // A null id is written as SQL NULL. Neither getById nor deleteById can reach such
                // a row afterwards, because their `id =?` test never matches NULL, not even when a
                // null id is bound.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // Integer fields such as this one are widened and bound with bindLong. The read
                // paths narrow them back with getInt, which gives back the same value, since every
                // value written here came from an Integer.
                if (value.getRideTypeId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getRideTypeId());
                }
                final String _tmp;
                // JsonConverters.objectToJson turns the ride type into text. Whenever the
                // converter returns null, the column gets SQL NULL rather than text. On the way
                // back, getById and getLiveById decode this column with
                // JsonConverters.jsonToObject.
                _tmp = JsonConverters.objectToJson(value.getRideType());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                final String _tmp_1;
                // The payment method goes through the same objectToJson converter as the ride
                // type, and both are read with jsonToObject, so any change to that converter pair
                // affects both columns at once.
                _tmp_1 = JsonConverters.objectToJson(value.getPaymentMethod());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_1);
                }
                final String _tmp_2;
                // The company is converted with companyToJson and read back with jsonToCompany.
                // Those two must agree on the text format, or a stored company will not come back
                // the same.
                _tmp_2 = JsonConverters.companyToJson(value.getCompany());
                if (_tmp_2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_2);
                }
                // The reference id is a nullable Integer, bound as a long and read back with
                // getInt. A null reference id is stored as NULL and comes back as null.
                if (value.getReferenceId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getReferenceId());
                }
                // Gson.toJson on a null Car returns the text "null", never a Java null. So a ride
                // without a car stores that four-character text in column 7, and the bindNull branch
                // below is not taken. On read, Gson.fromJson("null", ...) gives null back, so the
                // round trip still ends in a null car.
                final Car _tmp_3;
                _tmp_3 = value.getCar();
                String _tmp_4;
                _tmp_4 = (new Gson()).toJson(_tmp_3);
                if (_tmp_4 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_4);
                }
                final String _tmp_5;
                // The user is written with userToJson and read back with jsonToUser. Like the
                // other converter columns, a null result from the converter stores SQL NULL.
                _tmp_5 = JsonConverters.userToJson(value.getUser());
                if (_tmp_5 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_5);
                }
                // The first name, selfie thumbnail URL, display name and icon are plain strings
                // stored as given, with no conversion. Each one is NULL when its getter returns
                // null.
                if (value.getFirstName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFirstName());
                }
                if (value.getSelfieThumbnailUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSelfieThumbnailUrl());
                }
                if (value.getRideTypeDisplayName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRideTypeDisplayName());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getIcon());
                }
                final Driver _tmp_6;
                _tmp_6 = value.getDriver();
                String _tmp_7;
                // The driver column uses the same direct Gson path as the car column. A ride with
                // no driver therefore also stores the text null, and reads back as a null Driver
                // through DriverTypeToken.
                _tmp_7 = (new Gson()).toJson(_tmp_6);
                if (_tmp_7 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_7);
                }
                // The provider is stored as plain text. A null provider becomes SQL NULL and is
                // read back as null.
                if (value.getProvider() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getProvider());
                }
                // Each latitude and longitude is its own nullable REAL column. Nothing here checks
                // that a pair is set together, so a row can hold a start latitude while its start
                // longitude is NULL.
                if (value.getStartLat() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindDouble(15, value.getStartLat());
                }
                if (value.getStartLon() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindDouble(16, value.getStartLon());
                }
                if (value.getStartAddress() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getStartAddress());
                }
                if (value.getArrivedLat() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, value.getArrivedLat());
                }
                if (value.getArrivedLon() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindDouble(19, value.getArrivedLon());
                }
                // arrivedAt, like pickupAt, eta and date further down, is stored as whatever text
                // the getter returns. Nothing here parses or checks its format.
                if (value.getArrivedAt() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getArrivedAt());
                }
                if (value.getPickupLat() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindDouble(21, value.getPickupLat());
                }
                if (value.getPickupLon() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindDouble(22, value.getPickupLon());
                }
                if (value.getPickupAddress() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getPickupAddress());
                }
                if (value.getPickupAt() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getPickupAt());
                }
                if (value.getDestinationLat() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindDouble(25, value.getDestinationLat());
                }
                if (value.getDestinationLon() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindDouble(26, value.getDestinationLon());
                }
                if (value.getDestinationAddress() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getDestinationAddress());
                }
                if (value.getDropoffLat() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindDouble(28, value.getDropoffLat());
                }
                if (value.getDropoffLon() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindDouble(29, value.getDropoffLon());
                }
                if (value.getDropoffAddress() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getDropoffAddress());
                }
                // The cancellation fee and the other money amounts below are bound with bindDouble
                // and read back with getDouble. The double that comes out of getById is therefore
                // the same double that was bound here.
                if (value.getCancellationFee() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindDouble(31, value.getCancellationFee());
                }
                if (value.getEta() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getEta());
                }
                // The duration is an Integer, bound as a long and narrowed back with getInt on
                // read, the same way as ride_type_id, seats and confirmed.
                if (value.getDuration() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindLong(33, value.getDuration());
                }
                // The distance is a Double, stored as REAL. Unlike the duration it keeps its
                // fraction.
                if (value.getDistance() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindDouble(34, value.getDistance());
                }
                if (value.getPreviewUrl() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getPreviewUrl());
                }
                if (value.getRiderSignatureUrl() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getRiderSignatureUrl());
                }
                if (value.getWaitingAmount() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindDouble(37, value.getWaitingAmount());
                }
                if (value.getTip() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindDouble(38, value.getTip());
                }
                // The seat count is a nullable Integer. Zero is stored as 0 and stays distinct
                // from a missing value, which is stored as NULL.
                if (value.getSeats() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindLong(39, value.getSeats());
                }
                if (value.getPickupNote() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getPickupNote());
                }
                final String _tmp_8;
                // A single note is converted with noteToJson here and read back with jsonToNote.
                // The separate notes column at position 57 uses notesToJson and jsonToNotes
                // instead.
                _tmp_8 = JsonConverters.noteToJson(value.getNote());
                if (_tmp_8 == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, _tmp_8);
                }
                // The tollway amount is a plain REAL. The tollway list itself is stored
                // separately, as JSON, in the next column.
                if (value.getTollwaysAmount() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindDouble(42, value.getTollwaysAmount());
                }
                final String _tmp_9;
                // The list is written with ListConverters.toJson, but the read paths parse it with
                // Gson and the StringListTypeToken type. Whatever toJson produces must be JSON
                // that Gson can read as that type.
                _tmp_9 = ListConverters.toJson(value.getTollways());
                if (_tmp_9 == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, _tmp_9);
                }
                // The surge, base and per-minute or per-mile rates are all nullable REAL values.
                // None of them is checked against the others or recomputed here.
                if (value.getSurge() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindDouble(44, value.getSurge());
                }
                if (value.getBase() == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindDouble(45, value.getBase());
                }
                if (value.getCostPerMinute() == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindDouble(46, value.getCostPerMinute());
                }
                if (value.getCostPerMile() == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindDouble(47, value.getCostPerMile());
                }
                if (value.getDistanceAmount() == null) {
                    stmt.bindNull(48);
                } else {
                    stmt.bindDouble(48, value.getDistanceAmount());
                }
                if (value.getDurationAmount() == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindDouble(49, value.getDurationAmount());
                }
                final String _tmp_10;
                // The service fee list is written with ListConverters.toJson and read back with
                // Gson using ServiceFeeListTypeToken. When a NULL ends up in the column, Gson
                // returns a null list, not an empty one.
                _tmp_10 = ListConverters.toJson(value.getServiceFees());
                if (_tmp_10 == null) {
                    stmt.bindNull(50);
                } else {
                    stmt.bindString(50, _tmp_10);
                }
                // The params value is already a String and is stored unchanged. It is not run
                // through any JSON converter.
                if (value.getParams() == null) {
                    stmt.bindNull(51);
                } else {
                    stmt.bindString(51, value.getParams());
                }
                if (value.getDriverNet() == null) {
                    stmt.bindNull(52);
                } else {
                    stmt.bindDouble(52, value.getDriverNet());
                }
                if (value.getFareNetAmount() == null) {
                    stmt.bindNull(53);
                } else {
                    stmt.bindDouble(53, value.getFareNetAmount());
                }
                if (value.getCashAmount() == null) {
                    stmt.bindNull(54);
                } else {
                    stmt.bindDouble(54, value.getCashAmount());
                }
                if (value.getAmount() == null) {
                    stmt.bindNull(55);
                } else {
                    stmt.bindDouble(55, value.getAmount());
                }
                // The confirmed flag is stored as an integer with bindLong. No check here limits
                // it to 0 or 1; any Integer value round-trips unchanged.
                if (value.getConfirmed() == null) {
                    stmt.bindNull(56);
                } else {
                    stmt.bindLong(56, value.getConfirmed());
                }
                final String _tmp_11;
                // The notes value is converted with notesToJson here and read back with
                // jsonToNotes. This keeps it apart from the single note column at position 41.
                _tmp_11 = JsonConverters.notesToJson(value.getNotes());
                if (_tmp_11 == null) {
                    stmt.bindNull(57);
                } else {
                    stmt.bindString(57, _tmp_11);
                }
                // The checks, status and date fields are plain strings stored unchanged. Each one
                // becomes NULL when its getter returns null.
                if (value.getChecks() == null) {
                    stmt.bindNull(58);
                } else {
                    stmt.bindString(58, value.getChecks());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(59);
                } else {
                    stmt.bindString(59, value.getStatus());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(60);
                } else {
                    stmt.bindString(60, value.getDate());
                }
                final String _tmp_12;
                // The event list is written with ListConverters.toJson and read back with Gson
                // using EventListTypeToken. The same format rule applies as for the tollways and
                // service fees.
                _tmp_12 = ListConverters.toJson(value.getEvents());
                if (_tmp_12 == null) {
                    stmt.bindNull(61);
                } else {
                    stmt.bindString(61, _tmp_12);
                }
                // The timestamp is the only value bound with no null branch. The read paths also
                // use getLong without an isNull test, so this column has no null case in either
                // direction.
                stmt.bindLong(62, value.getTimestamp());
                if (value.getUserRating() == null) {
                    stmt.bindNull(63);
                } else {
                    // The Float rating is widened to a double for storage and narrowed back with
                    // getFloat on read. For example, 4.7f is stored as 4.699999809265137 and
                    // returns as 4.7f, so the round trip is exact.
                    stmt.bindDouble(63, value.getUserRating());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // The single `?` is filled at position 1 on each deleteById call. The compiled SQL is
        // reused, so only the bound value changes between calls.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM rides WHERE id =?";
                return _query;
            }
        };
        // This statement has no placeholder and no WHERE clause. Executing it removes every row in
        // `rides`.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM rides";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * Runs one Ride through the adapter inside its own transaction. The asserts must pass before
     * any transaction is opened.
     */
    @Override
    public Long insert(final Ride ride) {
        // assertNotSuspendingTransaction() and assertNotMainThread() run before beginTransaction() and outside the try block. If either throws, neither beginTransaction() nor
        // endTransaction() runs.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // insertAndReturnId gives SQLite's row id for the new row, not the Ride's String id,
            // so callers cannot use this number with getById or deleteById.
            long _result = __insertionAdapterOfRide.insertAndReturnId(ride);
            // This line is reached only if the insert did not throw. endTransaction in the finally
            // block then commits. If the insert throws, the transaction is ended without this mark
            // and the row is rolled back.
            __db.setTransactionSuccessful();
            return (_result);
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list inside one transaction, so either every ride in the list is committed
     * or, if any one of them throws, none is.
     */
    @Override
    public Long[] insertAll(final List<Ride> ride) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        Long[] _result;
        try {
            // Returns one boxed row id per list element, in list order. If the table has a
            // uniqueness constraint on id, two rides with the same id in one list leave only the
            // later one stored, because of OR REPLACE.
            _result = __insertionAdapterOfRide.insertAndReturnIdsArrayBox(ride);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        // _result is returned only after the finally block has ended the transaction. If an
        // exception escapes, this line is never reached, so the method never returns a
        // half-committed result.
        return (_result);
    }

    /**
     * Deletes the rows whose id equals the argument. The count of deleted rows is thrown away, so
     * a caller cannot tell whether any row matched.
     */
    @Override
    public void deleteById(final String id) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction starts. Every exit after this
        // point has to release it so that the next call can reuse the compiled statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // Index 1 is the only placeholder in `DELETE FROM rides WHERE id =?`.
        int _argIndex = 1;
        // deleteById(null) binds NULL. In SQL, `id = NULL` is never true, so the call deletes
        // nothing and does not raise an error.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // executeUpdateDelete() runs between beginTransaction() and setTransactionSuccessful(), so setTransactionSuccessful() is skipped whenever it throws.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable _e) {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
            throw _e;
        }
        // On the success path the transaction was marked successful, so endTransaction commits it.
        // The statement is released only after that.
        __db.endTransaction();
        // Hand the shared statement back so it can be reused
        __preparedStmtOfDeleteById.release(_stmt);
    }

    /**
     * Clears the whole table inside one transaction. The statement is handled the same way as in
     * deleteById, minus the binding step.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The count of removed rows is discarded. Running this on an empty table succeeds and
            // deletes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable _e) {
            // If the delete throws, the transaction is rolled back and the statement is released
            // before the error goes back to the caller, so a failed call leaves the table as it
            // was.
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
            throw _e;
        }
        __db.endTransaction();
        // Hand the shared statement back so it can be reused
        __preparedStmtOfDeleteAll.release(_stmt);
    }

    /**
     * Reads at most one ride by id, synchronously. It returns null when no row matches, which
     * includes every call with a null id.
     */
    @Override
    public Ride getById(final String id) {
        // Takes a query object from Room's pool with room for one bound argument. The finally
        // block below must return it to the pool with release().
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM rides WHERE id =?", 1);
        int _argIndex = 1;
        // A null id binds NULL. Because `id =?` never matches NULL, the cursor comes back empty
        // and the method returns null.
        if (id == null) {
            _sql.bindNull(_argIndex);
        } else {
            _sql.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is opened directly: false means it is not copied first, and null means no
        // cancellation signal is used. It stays open until the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
        try {
            // Columns are looked up by name in the `SELECT *` result. Read order therefore does
            // not depend on the table's column order, but a missing column makes
            // getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRideTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_type_id");
            final int _cursorIndexOfRideType = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_type");
            final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
            final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
            final int _cursorIndexOfCar = CursorUtil.getColumnIndexOrThrow(_cursor, "car");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
            final int _cursorIndexOfSelfieThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_thumbnail_url");
            final int _cursorIndexOfRideTypeDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_type_display_name");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "driver");
            final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
            final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
            final int _cursorIndexOfStartLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lon");
            final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "start_address");
            final int _cursorIndexOfArrivedLat = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_lat");
            final int _cursorIndexOfArrivedLon = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_lon");
            final int _cursorIndexOfArrivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_at");
            final int _cursorIndexOfPickupLat = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_lat");
            final int _cursorIndexOfPickupLon = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_lon");
            final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_address");
            final int _cursorIndexOfPickupAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at");
            final int _cursorIndexOfDestinationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_lat");
            final int _cursorIndexOfDestinationLon = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_lon");
            final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_address");
            final int _cursorIndexOfDropoffLat = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoff_lat");
            final int _cursorIndexOfDropoffLon = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoff_lon");
            final int _cursorIndexOfDropoffAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoff_address");
            final int _cursorIndexOfCancellationFee = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation_fee");
            final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
            final int _cursorIndexOfRiderSignatureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rider_signature_url");
            final int _cursorIndexOfWaitingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_amount");
            final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
            final int _cursorIndexOfSeats = CursorUtil.getColumnIndexOrThrow(_cursor, "seats");
            final int _cursorIndexOfPickupNote = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_note");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfTollwaysAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tollways_amount");
            final int _cursorIndexOfTollways = CursorUtil.getColumnIndexOrThrow(_cursor, "tollways");
            final int _cursorIndexOfSurge = CursorUtil.getColumnIndexOrThrow(_cursor, "surge");
            final int _cursorIndexOfBase = CursorUtil.getColumnIndexOrThrow(_cursor, "base");
            final int _cursorIndexOfCostPerMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_minute");
            final int _cursorIndexOfCostPerMile = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_mile");
            final int _cursorIndexOfDistanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_amount");
            final int _cursorIndexOfDurationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_amount");
            final int _cursorIndexOfServiceFees = CursorUtil.getColumnIndexOrThrow(_cursor, "service_fees");
            final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
            final int _cursorIndexOfDriverNet = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_net");
            final int _cursorIndexOfFareNetAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "fare_net_amount");
            final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfChecks = CursorUtil.getColumnIndexOrThrow(_cursor, "checks");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "user_rating");
            final Ride _result;
            // Only the first row is read. Any further rows in the cursor are ignored, and an empty
            // cursor skips straight to the null result.
            if(_cursor.moveToFirst()) {
                _result = new Ride();
                final String _tmpId;
                // Each nullable column is checked with isNull before it is read. Without that
                // check, getString would give null for a NULL column, but the numeric getters
                // would turn NULL into a number.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final Integer _tmpRideTypeId;
                if (_cursor.isNull(_cursorIndexOfRideTypeId)) {
                    _tmpRideTypeId = null;
                } else {
                    // This value was written with bindLong from an Integer, so reading it with
                    // getInt returns the same number.
                    _tmpRideTypeId = _cursor.getInt(_cursorIndexOfRideTypeId);
                }
                _result.setRideTypeId(_tmpRideTypeId);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfRideType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfRideType);
                }
                // A NULL ride_type column reaches jsonToObject as a null String. Whatever that
                // converter returns for null becomes the ride type.
                _result.setRideType(JsonConverters.jsonToObject(_tmp));
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfPaymentMethod);
                }
                _result.setPaymentMethod(JsonConverters.jsonToObject(_tmp_1));
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCompany)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCompany);
                }
                // The company is decoded with jsonToCompany, the partner of companyToJson in
                // bind(). Both have to change together.
                _result.setCompany(JsonConverters.jsonToCompany(_tmp_2));
                final Integer _tmpReferenceId;
                if (_cursor.isNull(_cursorIndexOfReferenceId)) {
                    _tmpReferenceId = null;
                } else {
                    _tmpReferenceId = _cursor.getInt(_cursorIndexOfReferenceId);
                }
                _result.setReferenceId(_tmpReferenceId);
                final Car _tmpCar;
                String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCar)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfCar);
                }
                // Gson returns null for null input text, so a NULL car column gives a null Car
                // without any parsing. Malformed text in this column makes fromJson throw; the
                // finally block below still closes the cursor and runs release().
                Type _objectType = new CarTypeToken().getType();
                _tmpCar = (new Gson()).fromJson(_tmp_3, (_objectType));
                _result.setCar(_tmpCar);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfUser)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfUser);
                }
                // The user is decoded with jsonToUser, the partner of userToJson used in bind().
                _result.setUser(JsonConverters.jsonToUser(_tmp_4));
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                _result.setFirstName(_tmpFirstName);
                final String _tmpSelfieThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfSelfieThumbnailUrl)) {
                    _tmpSelfieThumbnailUrl = null;
                } else {
                    _tmpSelfieThumbnailUrl = _cursor.getString(_cursorIndexOfSelfieThumbnailUrl);
                }
                _result.setSelfieThumbnailUrl(_tmpSelfieThumbnailUrl);
                final String _tmpRideTypeDisplayName;
                if (_cursor.isNull(_cursorIndexOfRideTypeDisplayName)) {
                    _tmpRideTypeDisplayName = null;
                } else {
                    _tmpRideTypeDisplayName = _cursor.getString(_cursorIndexOfRideTypeDisplayName);
                }
                _result.setRideTypeDisplayName(_tmpRideTypeDisplayName);
                final String _tmpIcon;
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmpIcon = null;
                } else {
                    _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                }
                _result.setIcon(_tmpIcon);
                final Driver _tmpDriver;
                String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfDriver)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfDriver);
                }
                Type _objectType_1 = new DriverTypeToken().getType();
                // The driver is parsed by Gson with the DriverTypeToken type. Text that does not
                // parse makes fromJson throw, and the finally block still closes the cursor and
                // releases the query.
                _tmpDriver = (new Gson()).fromJson(_tmp_5, (_objectType_1));
                _result.setDriver(_tmpDriver);
                final String _tmpProvider;
                if (_cursor.isNull(_cursorIndexOfProvider)) {
                    _tmpProvider = null;
                } else {
                    _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
                }
                _result.setProvider(_tmpProvider);
                final Double _tmpStartLat;
                if (_cursor.isNull(_cursorIndexOfStartLat)) {
                    _tmpStartLat = null;
                } else {
                    // Coordinates come back as boxed Doubles. A NULL latitude gives null and does
                    // not become 0.0.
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
                final String _tmpStartAddress;
                if (_cursor.isNull(_cursorIndexOfStartAddress)) {
                    _tmpStartAddress = null;
                } else {
                    _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
                }
                _result.setStartAddress(_tmpStartAddress);
                final Double _tmpArrivedLat;
                if (_cursor.isNull(_cursorIndexOfArrivedLat)) {
                    _tmpArrivedLat = null;
                } else {
                    _tmpArrivedLat = _cursor.getDouble(_cursorIndexOfArrivedLat);
                }
                _result.setArrivedLat(_tmpArrivedLat);
                final Double _tmpArrivedLon;
                if (_cursor.isNull(_cursorIndexOfArrivedLon)) {
                    _tmpArrivedLon = null;
                } else {
                    _tmpArrivedLon = _cursor.getDouble(_cursorIndexOfArrivedLon);
                }
                _result.setArrivedLon(_tmpArrivedLon);
                final String _tmpArrivedAt;
                if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
                    _tmpArrivedAt = null;
                } else {
                    _tmpArrivedAt = _cursor.getString(_cursorIndexOfArrivedAt);
                }
                _result.setArrivedAt(_tmpArrivedAt);
                final Double _tmpPickupLat;
                if (_cursor.isNull(_cursorIndexOfPickupLat)) {
                    _tmpPickupLat = null;
                } else {
                    _tmpPickupLat = _cursor.getDouble(_cursorIndexOfPickupLat);
                }
                _result.setPickupLat(_tmpPickupLat);
                final Double _tmpPickupLon;
                if (_cursor.isNull(_cursorIndexOfPickupLon)) {
                    _tmpPickupLon = null;
                } else {
                    _tmpPickupLon = _cursor.getDouble(_cursorIndexOfPickupLon);
                }
                _result.setPickupLon(_tmpPickupLon);
                final String _tmpPickupAddress;
                if (_cursor.isNull(_cursorIndexOfPickupAddress)) {
                    _tmpPickupAddress = null;
                } else {
                    _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
                }
                _result.setPickupAddress(_tmpPickupAddress);
                final String _tmpPickupAt;
                if (_cursor.isNull(_cursorIndexOfPickupAt)) {
                    _tmpPickupAt = null;
                } else {
                    _tmpPickupAt = _cursor.getString(_cursorIndexOfPickupAt);
                }
                _result.setPickupAt(_tmpPickupAt);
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
                final String _tmpDestinationAddress;
                if (_cursor.isNull(_cursorIndexOfDestinationAddress)) {
                    _tmpDestinationAddress = null;
                } else {
                    _tmpDestinationAddress = _cursor.getString(_cursorIndexOfDestinationAddress);
                }
                _result.setDestinationAddress(_tmpDestinationAddress);
                final Double _tmpDropoffLat;
                if (_cursor.isNull(_cursorIndexOfDropoffLat)) {
                    _tmpDropoffLat = null;
                } else {
                    _tmpDropoffLat = _cursor.getDouble(_cursorIndexOfDropoffLat);
                }
                _result.setDropoffLat(_tmpDropoffLat);
                final Double _tmpDropoffLon;
                if (_cursor.isNull(_cursorIndexOfDropoffLon)) {
                    _tmpDropoffLon = null;
                } else {
                    _tmpDropoffLon = _cursor.getDouble(_cursorIndexOfDropoffLon);
                }
                _result.setDropoffLon(_tmpDropoffLon);
                final String _tmpDropoffAddress;
                if (_cursor.isNull(_cursorIndexOfDropoffAddress)) {
                    _tmpDropoffAddress = null;
                } else {
                    _tmpDropoffAddress = _cursor.getString(_cursorIndexOfDropoffAddress);
                }
                _result.setDropoffAddress(_tmpDropoffAddress);
                final Double _tmpCancellationFee;
                if (_cursor.isNull(_cursorIndexOfCancellationFee)) {
                    _tmpCancellationFee = null;
                } else {
                    _tmpCancellationFee = _cursor.getDouble(_cursorIndexOfCancellationFee);
                }
                _result.setCancellationFee(_tmpCancellationFee);
                final String _tmpEta;
                if (_cursor.isNull(_cursorIndexOfEta)) {
                    _tmpEta = null;
                } else {
                    _tmpEta = _cursor.getString(_cursorIndexOfEta);
                }
                _result.setEta(_tmpEta);
                final Integer _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    // The duration is read with getInt, matching the Integer type used when it was
                    // bound.
                    _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                }
                _result.setDuration(_tmpDuration);
                final Double _tmpDistance;
                if (_cursor.isNull(_cursorIndexOfDistance)) {
                    _tmpDistance = null;
                } else {
                    _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
                }
                _result.setDistance(_tmpDistance);
                final String _tmpPreviewUrl;
                if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                    _tmpPreviewUrl = null;
                } else {
                    _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                }
                _result.setPreviewUrl(_tmpPreviewUrl);
                final String _tmpRiderSignatureUrl;
                if (_cursor.isNull(_cursorIndexOfRiderSignatureUrl)) {
                    _tmpRiderSignatureUrl = null;
                } else {
                    _tmpRiderSignatureUrl = _cursor.getString(_cursorIndexOfRiderSignatureUrl);
                }
                _result.setRiderSignatureUrl(_tmpRiderSignatureUrl);
                final Double _tmpWaitingAmount;
                if (_cursor.isNull(_cursorIndexOfWaitingAmount)) {
                    _tmpWaitingAmount = null;
                } else {
                    _tmpWaitingAmount = _cursor.getDouble(_cursorIndexOfWaitingAmount);
                }
                _result.setWaitingAmount(_tmpWaitingAmount);
                final Double _tmpTip;
                if (_cursor.isNull(_cursorIndexOfTip)) {
                    _tmpTip = null;
                } else {
                    _tmpTip = _cursor.getDouble(_cursorIndexOfTip);
                }
                _result.setTip(_tmpTip);
                final Integer _tmpSeats;
                if (_cursor.isNull(_cursorIndexOfSeats)) {
                    _tmpSeats = null;
                } else {
                    _tmpSeats = _cursor.getInt(_cursorIndexOfSeats);
                }
                _result.setSeats(_tmpSeats);
                final String _tmpPickupNote;
                if (_cursor.isNull(_cursorIndexOfPickupNote)) {
                    _tmpPickupNote = null;
                } else {
                    _tmpPickupNote = _cursor.getString(_cursorIndexOfPickupNote);
                }
                _result.setPickupNote(_tmpPickupNote);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfNote);
                }
                // The single note is decoded with jsonToNote, the partner of noteToJson in bind().
                _result.setNote(JsonConverters.jsonToNote(_tmp_6));
                final Double _tmpTollwaysAmount;
                if (_cursor.isNull(_cursorIndexOfTollwaysAmount)) {
                    _tmpTollwaysAmount = null;
                } else {
                    _tmpTollwaysAmount = _cursor.getDouble(_cursorIndexOfTollwaysAmount);
                }
                _result.setTollwaysAmount(_tmpTollwaysAmount);
                final List _tmpTollways;
                String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfTollways)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfTollways);
                }
                Type _objectType_2 = new StringListTypeToken().getType();
                // A NULL tollways column passes a null String to Gson, which returns a null list
                // rather than an empty one. Callers have to handle that null.
                _tmpTollways = (new Gson()).fromJson(_tmp_7, (_objectType_2));
                _result.setTollways(_tmpTollways);
                final Double _tmpSurge;
                if (_cursor.isNull(_cursorIndexOfSurge)) {
                    _tmpSurge = null;
                } else {
                    _tmpSurge = _cursor.getDouble(_cursorIndexOfSurge);
                }
                _result.setSurge(_tmpSurge);
                final Double _tmpBase;
                if (_cursor.isNull(_cursorIndexOfBase)) {
                    _tmpBase = null;
                } else {
                    _tmpBase = _cursor.getDouble(_cursorIndexOfBase);
                }
                _result.setBase(_tmpBase);
                final Double _tmpCostPerMinute;
                if (_cursor.isNull(_cursorIndexOfCostPerMinute)) {
                    _tmpCostPerMinute = null;
                } else {
                    _tmpCostPerMinute = _cursor.getDouble(_cursorIndexOfCostPerMinute);
                }
                _result.setCostPerMinute(_tmpCostPerMinute);
                final Double _tmpCostPerMile;
                if (_cursor.isNull(_cursorIndexOfCostPerMile)) {
                    _tmpCostPerMile = null;
                } else {
                    _tmpCostPerMile = _cursor.getDouble(_cursorIndexOfCostPerMile);
                }
                _result.setCostPerMile(_tmpCostPerMile);
                final Double _tmpDistanceAmount;
                if (_cursor.isNull(_cursorIndexOfDistanceAmount)) {
                    _tmpDistanceAmount = null;
                } else {
                    _tmpDistanceAmount = _cursor.getDouble(_cursorIndexOfDistanceAmount);
                }
                _result.setDistanceAmount(_tmpDistanceAmount);
                final Double _tmpDurationAmount;
                if (_cursor.isNull(_cursorIndexOfDurationAmount)) {
                    _tmpDurationAmount = null;
                } else {
                    _tmpDurationAmount = _cursor.getDouble(_cursorIndexOfDurationAmount);
                }
                _result.setDurationAmount(_tmpDurationAmount);
                final List _tmpServiceFees;
                String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfServiceFees)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfServiceFees);
                }
                Type _objectType_3 = new ServiceFeeListTypeToken().getType();
                // The service fee list is parsed with the ServiceFeeListTypeToken type. That type
                // has to describe the JSON that ListConverters.toJson wrote, or parsing fails or
                // yields the wrong element type.
                _tmpServiceFees = (new Gson()).fromJson(_tmp_8, (_objectType_3));
                _result.setServiceFees(_tmpServiceFees);
                final String _tmpParams;
                if (_cursor.isNull(_cursorIndexOfParams)) {
                    _tmpParams = null;
                } else {
                    _tmpParams = _cursor.getString(_cursorIndexOfParams);
                }
                _result.setParams(_tmpParams);
                final Double _tmpDriverNet;
                if (_cursor.isNull(_cursorIndexOfDriverNet)) {
                    _tmpDriverNet = null;
                } else {
                    _tmpDriverNet = _cursor.getDouble(_cursorIndexOfDriverNet);
                }
                _result.setDriverNet(_tmpDriverNet);
                final Double _tmpFareNetAmount;
                if (_cursor.isNull(_cursorIndexOfFareNetAmount)) {
                    _tmpFareNetAmount = null;
                } else {
                    _tmpFareNetAmount = _cursor.getDouble(_cursorIndexOfFareNetAmount);
                }
                _result.setFareNetAmount(_tmpFareNetAmount);
                final Double _tmpCashAmount;
                if (_cursor.isNull(_cursorIndexOfCashAmount)) {
                    _tmpCashAmount = null;
                } else {
                    _tmpCashAmount = _cursor.getDouble(_cursorIndexOfCashAmount);
                }
                _result.setCashAmount(_tmpCashAmount);
                final Double _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                }
                _result.setAmount(_tmpAmount);
                final Integer _tmpConfirmed;
                if (_cursor.isNull(_cursorIndexOfConfirmed)) {
                    _tmpConfirmed = null;
                } else {
                    _tmpConfirmed = _cursor.getInt(_cursorIndexOfConfirmed);
                }
                _result.setConfirmed(_tmpConfirmed);
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfNotes);
                }
                // The notes value is decoded with jsonToNotes, the partner of notesToJson.
                _result.setNotes(JsonConverters.jsonToNotes(_tmp_9));
                final String _tmpChecks;
                if (_cursor.isNull(_cursorIndexOfChecks)) {
                    _tmpChecks = null;
                } else {
                    _tmpChecks = _cursor.getString(_cursorIndexOfChecks);
                }
                _result.setChecks(_tmpChecks);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.setStatus(_tmpStatus);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _result.setDate(_tmpDate);
                final List _tmpEvents;
                String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfEvents)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfEvents);
                }
                Type _objectType_4 = new EventListTypeToken().getType();
                // The event list is parsed with the EventListTypeToken type. A NULL column gives a
                // null list, the same as for tollways and service fees.
                _tmpEvents = (new Gson()).fromJson(_tmp_10, (_objectType_4));
                _result.setEvents(_tmpEvents);
                final long _tmpTimestamp;
                // The timestamp is read with getLong and no isNull check, mirroring bind(), which
                // always binds it as a number.
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.setTimestamp(_tmpTimestamp);
                final Float _tmpUserRating;
                if (_cursor.isNull(_cursorIndexOfUserRating)) {
                    _tmpUserRating = null;
                } else {
                    // The rating is read back with getFloat, which undoes the widening to double
                    // done in bind().
                    _tmpUserRating = _cursor.getFloat(_cursorIndexOfUserRating);
                }
                _result.setUserRating(_tmpUserRating);
            } else {
                // Reached when moveToFirst finds no row, either because no ride has this id or
                // because the id was null.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query is released on every exit, including an exception
            // thrown by getColumnIndexOrThrow or by a Gson parse. After release(), _sql must not
            // be used again.
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Returns a LiveData that holds the ride with this id and is refreshed whenever the rides
     * table changes. It holds null whenever no row matches.
     */
    @Override
    public LiveData<Ride> getLiveById(final String id) {
        // The query and its bound id are fixed when the LiveData is created. To observe a
        // different id, a caller must call getLiveById again.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM rides WHERE id =?", 1);
        int _argIndex = 1;
        // A null id binds NULL, so every run of call() finds no row and the LiveData only ever
        // holds null.
        if (id == null) {
            _sql.bindNull(_argIndex);
        } else {
            _sql.bindString(_argIndex, id);
        }
        // The tracker watches only the `rides` table. Any insert or delete through this class,
        // even one on another ride's row, can make Room run call() again. false means call() is
        // not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"rides"}, false, new Callable<Ride>() {
            @Override
            public Ride call() throws Exception {
                // Unlike getById, call() does not run release() on _sql in its finally block. The same
                // bound query is used again every time call() is invoked, so only the cursor is
                // closed here and _sql stays usable.
                final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
                try {
                    // The column lookup is repeated on every run of call(), so a cursor from a
                    // changed schema fails here with the same exception as in getById.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRideTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_type_id");
                    final int _cursorIndexOfRideType = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_type");
                    final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method");
                    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
                    final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
                    final int _cursorIndexOfCar = CursorUtil.getColumnIndexOrThrow(_cursor, "car");
                    final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    final int _cursorIndexOfSelfieThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_thumbnail_url");
                    final int _cursorIndexOfRideTypeDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "ride_type_display_name");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "driver");
                    final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
                    final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lat");
                    final int _cursorIndexOfStartLon = CursorUtil.getColumnIndexOrThrow(_cursor, "start_lon");
                    final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "start_address");
                    final int _cursorIndexOfArrivedLat = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_lat");
                    final int _cursorIndexOfArrivedLon = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_lon");
                    final int _cursorIndexOfArrivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_at");
                    final int _cursorIndexOfPickupLat = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_lat");
                    final int _cursorIndexOfPickupLon = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_lon");
                    final int _cursorIndexOfPickupAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_address");
                    final int _cursorIndexOfPickupAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at");
                    final int _cursorIndexOfDestinationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_lat");
                    final int _cursorIndexOfDestinationLon = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_lon");
                    final int _cursorIndexOfDestinationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_address");
                    final int _cursorIndexOfDropoffLat = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoff_lat");
                    final int _cursorIndexOfDropoffLon = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoff_lon");
                    final int _cursorIndexOfDropoffAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "dropoff_address");
                    final int _cursorIndexOfCancellationFee = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellation_fee");
                    final int _cursorIndexOfEta = CursorUtil.getColumnIndexOrThrow(_cursor, "eta");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_url");
                    final int _cursorIndexOfRiderSignatureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rider_signature_url");
                    final int _cursorIndexOfWaitingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "waiting_amount");
                    final int _cursorIndexOfTip = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
                    final int _cursorIndexOfSeats = CursorUtil.getColumnIndexOrThrow(_cursor, "seats");
                    final int _cursorIndexOfPickupNote = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_note");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfTollwaysAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "tollways_amount");
                    final int _cursorIndexOfTollways = CursorUtil.getColumnIndexOrThrow(_cursor, "tollways");
                    final int _cursorIndexOfSurge = CursorUtil.getColumnIndexOrThrow(_cursor, "surge");
                    final int _cursorIndexOfBase = CursorUtil.getColumnIndexOrThrow(_cursor, "base");
                    final int _cursorIndexOfCostPerMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_minute");
                    final int _cursorIndexOfCostPerMile = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_per_mile");
                    final int _cursorIndexOfDistanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "distance_amount");
                    final int _cursorIndexOfDurationAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "duration_amount");
                    final int _cursorIndexOfServiceFees = CursorUtil.getColumnIndexOrThrow(_cursor, "service_fees");
                    final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
                    final int _cursorIndexOfDriverNet = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_net");
                    final int _cursorIndexOfFareNetAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "fare_net_amount");
                    final int _cursorIndexOfCashAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cash_amount");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
                    final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    final int _cursorIndexOfChecks = CursorUtil.getColumnIndexOrThrow(_cursor, "checks");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfUserRating = CursorUtil.getColumnIndexOrThrow(_cursor, "user_rating");
                    final Ride _result;
                    // This mapping mirrors getById field for field. Any change to a column's type,
                    // converter or null handling has to be made in both methods and in bind().
                    if(_cursor.moveToFirst()) {
                        _result = new Ride();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                        final Integer _tmpRideTypeId;
                        if (_cursor.isNull(_cursorIndexOfRideTypeId)) {
                            _tmpRideTypeId = null;
                        } else {
                            _tmpRideTypeId = _cursor.getInt(_cursorIndexOfRideTypeId);
                        }
                        _result.setRideTypeId(_tmpRideTypeId);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfRideType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfRideType);
                        }
                        _result.setRideType(JsonConverters.jsonToObject(_tmp));
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfPaymentMethod);
                        }
                        _result.setPaymentMethod(JsonConverters.jsonToObject(_tmp_1));
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCompany)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCompany);
                        }
                        _result.setCompany(JsonConverters.jsonToCompany(_tmp_2));
                        final Integer _tmpReferenceId;
                        if (_cursor.isNull(_cursorIndexOfReferenceId)) {
                            _tmpReferenceId = null;
                        } else {
                            _tmpReferenceId = _cursor.getInt(_cursorIndexOfReferenceId);
                        }
                        _result.setReferenceId(_tmpReferenceId);
                        final Car _tmpCar;
                        String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCar)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfCar);
                        }
                        Type _objectType = new CarTypeToken().getType();
                        // As in getById, a car column holding the text null parses to a null Car,
                        // and malformed text throws. Only the cursor is closed when that happens.
                        _tmpCar = (new Gson()).fromJson(_tmp_3, (_objectType));
                        _result.setCar(_tmpCar);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfUser)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfUser);
                        }
                        _result.setUser(JsonConverters.jsonToUser(_tmp_4));
                        final String _tmpFirstName;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null;
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        _result.setFirstName(_tmpFirstName);
                        final String _tmpSelfieThumbnailUrl;
                        if (_cursor.isNull(_cursorIndexOfSelfieThumbnailUrl)) {
                            _tmpSelfieThumbnailUrl = null;
                        } else {
                            _tmpSelfieThumbnailUrl = _cursor.getString(_cursorIndexOfSelfieThumbnailUrl);
                        }
                        _result.setSelfieThumbnailUrl(_tmpSelfieThumbnailUrl);
                        final String _tmpRideTypeDisplayName;
                        if (_cursor.isNull(_cursorIndexOfRideTypeDisplayName)) {
                            _tmpRideTypeDisplayName = null;
                        } else {
                            _tmpRideTypeDisplayName = _cursor.getString(_cursorIndexOfRideTypeDisplayName);
                        }
                        _result.setRideTypeDisplayName(_tmpRideTypeDisplayName);
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        _result.setIcon(_tmpIcon);
                        final Driver _tmpDriver;
                        String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDriver)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfDriver);
                        }
                        Type _objectType_1 = new DriverTypeToken().getType();
                        _tmpDriver = (new Gson()).fromJson(_tmp_5, (_objectType_1));
                        _result.setDriver(_tmpDriver);
                        final String _tmpProvider;
                        if (_cursor.isNull(_cursorIndexOfProvider)) {
                            _tmpProvider = null;
                        } else {
                            _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
                        }
                        _result.setProvider(_tmpProvider);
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
                        final String _tmpStartAddress;
                        if (_cursor.isNull(_cursorIndexOfStartAddress)) {
                            _tmpStartAddress = null;
                        } else {
                            _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
                        }
                        _result.setStartAddress(_tmpStartAddress);
                        final Double _tmpArrivedLat;
                        if (_cursor.isNull(_cursorIndexOfArrivedLat)) {
                            _tmpArrivedLat = null;
                        } else {
                            _tmpArrivedLat = _cursor.getDouble(_cursorIndexOfArrivedLat);
                        }
                        _result.setArrivedLat(_tmpArrivedLat);
                        final Double _tmpArrivedLon;
                        if (_cursor.isNull(_cursorIndexOfArrivedLon)) {
                            _tmpArrivedLon = null;
                        } else {
                            _tmpArrivedLon = _cursor.getDouble(_cursorIndexOfArrivedLon);
                        }
                        _result.setArrivedLon(_tmpArrivedLon);
                        final String _tmpArrivedAt;
                        if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
                            _tmpArrivedAt = null;
                        } else {
                            _tmpArrivedAt = _cursor.getString(_cursorIndexOfArrivedAt);
                        }
                        _result.setArrivedAt(_tmpArrivedAt);
                        final Double _tmpPickupLat;
                        if (_cursor.isNull(_cursorIndexOfPickupLat)) {
                            _tmpPickupLat = null;
                        } else {
                            _tmpPickupLat = _cursor.getDouble(_cursorIndexOfPickupLat);
                        }
                        _result.setPickupLat(_tmpPickupLat);
                        final Double _tmpPickupLon;
                        if (_cursor.isNull(_cursorIndexOfPickupLon)) {
                            _tmpPickupLon = null;
                        } else {
                            _tmpPickupLon = _cursor.getDouble(_cursorIndexOfPickupLon);
                        }
                        _result.setPickupLon(_tmpPickupLon);
                        final String _tmpPickupAddress;
                        if (_cursor.isNull(_cursorIndexOfPickupAddress)) {
                            _tmpPickupAddress = null;
                        } else {
                            _tmpPickupAddress = _cursor.getString(_cursorIndexOfPickupAddress);
                        }
                        _result.setPickupAddress(_tmpPickupAddress);
                        final String _tmpPickupAt;
                        if (_cursor.isNull(_cursorIndexOfPickupAt)) {
                            _tmpPickupAt = null;
                        } else {
                            _tmpPickupAt = _cursor.getString(_cursorIndexOfPickupAt);
                        }
                        _result.setPickupAt(_tmpPickupAt);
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
                        final String _tmpDestinationAddress;
                        if (_cursor.isNull(_cursorIndexOfDestinationAddress)) {
                            _tmpDestinationAddress = null;
                        } else {
                            _tmpDestinationAddress = _cursor.getString(_cursorIndexOfDestinationAddress);
                        }
                        _result.setDestinationAddress(_tmpDestinationAddress);
                        final Double _tmpDropoffLat;
                        if (_cursor.isNull(_cursorIndexOfDropoffLat)) {
                            _tmpDropoffLat = null;
                        } else {
                            _tmpDropoffLat = _cursor.getDouble(_cursorIndexOfDropoffLat);
                        }
                        _result.setDropoffLat(_tmpDropoffLat);
                        final Double _tmpDropoffLon;
                        if (_cursor.isNull(_cursorIndexOfDropoffLon)) {
                            _tmpDropoffLon = null;
                        } else {
                            _tmpDropoffLon = _cursor.getDouble(_cursorIndexOfDropoffLon);
                        }
                        _result.setDropoffLon(_tmpDropoffLon);
                        final String _tmpDropoffAddress;
                        if (_cursor.isNull(_cursorIndexOfDropoffAddress)) {
                            _tmpDropoffAddress = null;
                        } else {
                            _tmpDropoffAddress = _cursor.getString(_cursorIndexOfDropoffAddress);
                        }
                        _result.setDropoffAddress(_tmpDropoffAddress);
                        final Double _tmpCancellationFee;
                        if (_cursor.isNull(_cursorIndexOfCancellationFee)) {
                            _tmpCancellationFee = null;
                        } else {
                            _tmpCancellationFee = _cursor.getDouble(_cursorIndexOfCancellationFee);
                        }
                        _result.setCancellationFee(_tmpCancellationFee);
                        final String _tmpEta;
                        if (_cursor.isNull(_cursorIndexOfEta)) {
                            _tmpEta = null;
                        } else {
                            _tmpEta = _cursor.getString(_cursorIndexOfEta);
                        }
                        _result.setEta(_tmpEta);
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        _result.setDuration(_tmpDuration);
                        final Double _tmpDistance;
                        if (_cursor.isNull(_cursorIndexOfDistance)) {
                            _tmpDistance = null;
                        } else {
                            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
                        }
                        _result.setDistance(_tmpDistance);
                        final String _tmpPreviewUrl;
                        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                            _tmpPreviewUrl = null;
                        } else {
                            _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                        }
                        _result.setPreviewUrl(_tmpPreviewUrl);
                        final String _tmpRiderSignatureUrl;
                        if (_cursor.isNull(_cursorIndexOfRiderSignatureUrl)) {
                            _tmpRiderSignatureUrl = null;
                        } else {
                            _tmpRiderSignatureUrl = _cursor.getString(_cursorIndexOfRiderSignatureUrl);
                        }
                        _result.setRiderSignatureUrl(_tmpRiderSignatureUrl);
                        final Double _tmpWaitingAmount;
                        if (_cursor.isNull(_cursorIndexOfWaitingAmount)) {
                            _tmpWaitingAmount = null;
                        } else {
                            _tmpWaitingAmount = _cursor.getDouble(_cursorIndexOfWaitingAmount);
                        }
                        _result.setWaitingAmount(_tmpWaitingAmount);
                        final Double _tmpTip;
                        if (_cursor.isNull(_cursorIndexOfTip)) {
                            _tmpTip = null;
                        } else {
                            _tmpTip = _cursor.getDouble(_cursorIndexOfTip);
                        }
                        _result.setTip(_tmpTip);
                        final Integer _tmpSeats;
                        if (_cursor.isNull(_cursorIndexOfSeats)) {
                            _tmpSeats = null;
                        } else {
                            _tmpSeats = _cursor.getInt(_cursorIndexOfSeats);
                        }
                        _result.setSeats(_tmpSeats);
                        final String _tmpPickupNote;
                        if (_cursor.isNull(_cursorIndexOfPickupNote)) {
                            _tmpPickupNote = null;
                        } else {
                            _tmpPickupNote = _cursor.getString(_cursorIndexOfPickupNote);
                        }
                        _result.setPickupNote(_tmpPickupNote);
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfNote);
                        }
                        _result.setNote(JsonConverters.jsonToNote(_tmp_6));
                        final Double _tmpTollwaysAmount;
                        if (_cursor.isNull(_cursorIndexOfTollwaysAmount)) {
                            _tmpTollwaysAmount = null;
                        } else {
                            _tmpTollwaysAmount = _cursor.getDouble(_cursorIndexOfTollwaysAmount);
                        }
                        _result.setTollwaysAmount(_tmpTollwaysAmount);
                        final List _tmpTollways;
                        String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfTollways)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfTollways);
                        }
                        Type _objectType_2 = new StringListTypeToken().getType();
                        _tmpTollways = (new Gson()).fromJson(_tmp_7, (_objectType_2));
                        _result.setTollways(_tmpTollways);
                        final Double _tmpSurge;
                        if (_cursor.isNull(_cursorIndexOfSurge)) {
                            _tmpSurge = null;
                        } else {
                            _tmpSurge = _cursor.getDouble(_cursorIndexOfSurge);
                        }
                        _result.setSurge(_tmpSurge);
                        final Double _tmpBase;
                        if (_cursor.isNull(_cursorIndexOfBase)) {
                            _tmpBase = null;
                        } else {
                            _tmpBase = _cursor.getDouble(_cursorIndexOfBase);
                        }
                        _result.setBase(_tmpBase);
                        final Double _tmpCostPerMinute;
                        if (_cursor.isNull(_cursorIndexOfCostPerMinute)) {
                            _tmpCostPerMinute = null;
                        } else {
                            _tmpCostPerMinute = _cursor.getDouble(_cursorIndexOfCostPerMinute);
                        }
                        _result.setCostPerMinute(_tmpCostPerMinute);
                        final Double _tmpCostPerMile;
                        if (_cursor.isNull(_cursorIndexOfCostPerMile)) {
                            _tmpCostPerMile = null;
                        } else {
                            _tmpCostPerMile = _cursor.getDouble(_cursorIndexOfCostPerMile);
                        }
                        _result.setCostPerMile(_tmpCostPerMile);
                        final Double _tmpDistanceAmount;
                        if (_cursor.isNull(_cursorIndexOfDistanceAmount)) {
                            _tmpDistanceAmount = null;
                        } else {
                            _tmpDistanceAmount = _cursor.getDouble(_cursorIndexOfDistanceAmount);
                        }
                        _result.setDistanceAmount(_tmpDistanceAmount);
                        final Double _tmpDurationAmount;
                        if (_cursor.isNull(_cursorIndexOfDurationAmount)) {
                            _tmpDurationAmount = null;
                        } else {
                            _tmpDurationAmount = _cursor.getDouble(_cursorIndexOfDurationAmount);
                        }
                        _result.setDurationAmount(_tmpDurationAmount);
                        final List _tmpServiceFees;
                        String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfServiceFees)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfServiceFees);
                        }
                        Type _objectType_3 = new ServiceFeeListTypeToken().getType();
                        _tmpServiceFees = (new Gson()).fromJson(_tmp_8, (_objectType_3));
                        _result.setServiceFees(_tmpServiceFees);
                        final String _tmpParams;
                        if (_cursor.isNull(_cursorIndexOfParams)) {
                            _tmpParams = null;
                        } else {
                            _tmpParams = _cursor.getString(_cursorIndexOfParams);
                        }
                        _result.setParams(_tmpParams);
                        final Double _tmpDriverNet;
                        if (_cursor.isNull(_cursorIndexOfDriverNet)) {
                            _tmpDriverNet = null;
                        } else {
                            _tmpDriverNet = _cursor.getDouble(_cursorIndexOfDriverNet);
                        }
                        _result.setDriverNet(_tmpDriverNet);
                        final Double _tmpFareNetAmount;
                        if (_cursor.isNull(_cursorIndexOfFareNetAmount)) {
                            _tmpFareNetAmount = null;
                        } else {
                            _tmpFareNetAmount = _cursor.getDouble(_cursorIndexOfFareNetAmount);
                        }
                        _result.setFareNetAmount(_tmpFareNetAmount);
                        final Double _tmpCashAmount;
                        if (_cursor.isNull(_cursorIndexOfCashAmount)) {
                            _tmpCashAmount = null;
                        } else {
                            _tmpCashAmount = _cursor.getDouble(_cursorIndexOfCashAmount);
                        }
                        _result.setCashAmount(_tmpCashAmount);
                        final Double _tmpAmount;
                        if (_cursor.isNull(_cursorIndexOfAmount)) {
                            _tmpAmount = null;
                        } else {
                            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        }
                        _result.setAmount(_tmpAmount);
                        final Integer _tmpConfirmed;
                        if (_cursor.isNull(_cursorIndexOfConfirmed)) {
                            _tmpConfirmed = null;
                        } else {
                            _tmpConfirmed = _cursor.getInt(_cursorIndexOfConfirmed);
                        }
                        _result.setConfirmed(_tmpConfirmed);
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfNotes);
                        }
                        _result.setNotes(JsonConverters.jsonToNotes(_tmp_9));
                        final String _tmpChecks;
                        if (_cursor.isNull(_cursorIndexOfChecks)) {
                            _tmpChecks = null;
                        } else {
                            _tmpChecks = _cursor.getString(_cursorIndexOfChecks);
                        }
                        _result.setChecks(_tmpChecks);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _result.setStatus(_tmpStatus);
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        _result.setDate(_tmpDate);
                        final List _tmpEvents;
                        String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfEvents)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfEvents);
                        }
                        Type _objectType_4 = new EventListTypeToken().getType();
                        _tmpEvents = (new Gson()).fromJson(_tmp_10, (_objectType_4));
                        _result.setEvents(_tmpEvents);
                        final long _tmpTimestamp;
                        // The timestamp has no null handling here either, matching bind() and
                        // getById.
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _result.setTimestamp(_tmpTimestamp);
                        final Float _tmpUserRating;
                        if (_cursor.isNull(_cursorIndexOfUserRating)) {
                            _tmpUserRating = null;
                        } else {
                            _tmpUserRating = _cursor.getFloat(_cursorIndexOfUserRating);
                        }
                        _result.setUserRating(_tmpUserRating);
                    } else {
                        // When the row has been deleted, for example by deleteById or deleteAll,
                        // the next run of call() sets the LiveData to null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. _sql must stay bound and unreleased so that
                    // the next invalidation can run the same query again.
                    _cursor.close();
                }
            }

            // The pooled query is returned only when the garbage collector finalizes this
            // Callable, so it stays out of the pool for as long as the Callable is reachable.
            @Override
            public void finalize() {
                _sql.release();
            }
        });
    }
}
