/*
 * Stores Stop records in the SQLite table my_stops and reads them back, as the Room-based
 * implementation of StopDao. Writes bind each Stop field by position into an INSERT OR REPLACE
 * statement, while reads look each column up by name and copy it into a new Stop, with the list
 * fields signature_types and notes passed through JsonConverters in both directions. Every write
 * opens its own beginTransaction()/endTransaction() bracket, and replaceAll nests deleteAll and
 * insertAll inside one more bracket so the pair lands together. The insert, update and delete
 * statements are built once in the constructor and shared by every call, while each read takes a
 * pooled RoomSQLiteQuery that has to be released. observeAll and observeByIndex return LiveData
 * that re-runs its query whenever the invalidation tracker reports a change to my_stops.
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

import com.cybedex.driver2.model.api.Note;
import com.cybedex.driver2.model.api.SignatureType;
import com.cybedex.driver2.model.api.Stop;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StopDaoImpl extends StopDao {
    /**
     * The database every method works through. It opens and closes the transactions, runs the
     * main-thread and suspending-transaction checks, executes the read queries via DBUtil.query
     * and supplies the invalidation tracker behind the LiveData results. The same instance is
     * handed to each statement holder in the constructor, so the shared write statements and the
     * read queries all run against one database.
     */
    private final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE statement. insert and insertAll use it, and replaceAll
     * reaches it through insertAll.
     */
    private final EntityInsertionAdapter __insertionAdapterOfStop;
    /**
     * Holder for the UPDATE that sets rider_signature_url by id, used only by updateField. acquire
     * hands out the statement and release hands it back; in updateField both the success path and
     * the catch path call release, each after endTransaction has run.
     */
    private final SharedSQLiteStatement __updateSignatureStatement;

    /**
     * Holder for DELETE FROM my_stops. deleteAll acquires it and gives it back through release on
     * both its success path and its catch path, and replaceAll reaches it only by calling
     * deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Wires the three write statements to the given database. No SQL runs here: each holder only
     * carries its query text in createQuery, plus the bind logic for inserts, and the statements
     * are executed later by insert, insertAll, updateField and deleteAll. The read queries are not
     * built here at all; each read method builds its own RoomSQLiteQuery on every call.
     */
    public StopDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Adapter that turns one Stop into one row. For each object it is given, it binds the
        // fields through bind and executes the INSERT OR REPLACE; insert uses it for one Stop
        // through insertAndReturnId, and insertAll uses it for a whole list through
        // insertAndReturnIdsArrayBox.
        this.__insertionAdapterOfStop = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // The 29 columns line up with the 29 placeholders, and bind() binds by position in
                // this order. A new column needs a new "?" and a new bind at the matching index.
                // Inserting it mid-list shifts every later index.
                return "INSERT OR REPLACE INTO `my_stops` (`idx`,`id`,`pickup_at`,`pickup_at_timestamp`,`arrived_at`,`amount`,`status`,`stop_status`,`first_name`,`last_name`,`phone_number`,`selfie_thumbnail_url`,`rating`,`display_name`,`driver_wait_time_free`,`driver_selfie_required`,`signature_required`,`signature_supported`,`signature_types`,`seats`,`notes`,`pickup_note`,`rider_signature_url`,`start_lat`,`start_lon`,`start_address`,`destination_lat`,`destination_lon`,`destination_address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Receives the object as Object and casts it to Stop as its first step, so passing
            // anything else fails with ClassCastException before any value is bound. Every one of
            // the 29 positions is set on every call, either to a value or to NULL, so nothing
            // bound for one Stop can carry into the next row when a list is written in one batch.
            @Override
            public void bind(final SupportSQLiteStatement statement, final Object o) {
                final Stop value = (Stop) o;
                // idx is written with bindLong and no null branch, and each read method takes it
                // back with getInt into an int, so every inserted row gets a value in this column.
                // Because the statement is INSERT OR REPLACE, a row that collides with an existing
                // one on any uniqueness constraint replaces the old row instead of making the
                // insert fail.
                statement.bindLong(1, value.getIdx());
                // Each nullable field follows one pattern: a null value goes through bindNull, and any
                // other value goes through the setter for its type. The read side turns isNull
                // back into null, so a null field comes back null.
                if (value.getId() == null) {
                    // id is the column that updateField and getById match on. A Stop with a null
                    // id is still stored, but that row can never be reached through those two
                    // methods, because id = ? with NULL on either side is never true in SQL.
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getId());
                }
                if (value.getPickupAt() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPickupAt());
                }
                // pickup_at_timestamp is a primitive long, bound with no null branch and read back
                // with getLong, so it round-trips exactly; pickup_at just before it is kept
                // separately as text. No query in this class filters or sorts by it: every
                // ordering here uses idx.
                statement.bindLong(4, value.getPickupAtTimestamp());
                if (value.getArrivedAt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getArrivedAt());
                }
                // amount is a Double stored through bindDouble and read back through getDouble, so
                // a value such as 12.5 comes back as 12.5 with no rounding, and a null amount
                // comes back null rather than 0.0.
                if (value.getAmount() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, value.getAmount());
                }
                if (value.getStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getStatus());
                }
                // status and stop_status are two separate text columns. Only status is tested by
                // the filter in observeAll; stop_status is stored and returned, but no query in
                // this class looks at it.
                if (value.getStopStatus() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getStopStatus());
                }
                if (value.getFirstName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getLastName());
                }
                if (value.getPhoneNumber() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getPhoneNumber());
                }
                if (value.getSelfieThumbnailUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getSelfieThumbnailUrl());
                }
                if (value.getRating() == null) {
                    statement.bindNull(13);
                } else {
                    // rating is a Float written through bindDouble, like the doubles, and read back with
                    // getFloat. A float widened to double narrows back to the same float.
                    statement.bindDouble(13, value.getRating());
                }
                if (value.getDisplayName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getDisplayName());
                }
                if (value.getDriverWaitTimeFree() == null) {
                    statement.bindNull(15);
                } else {
                    // driver_wait_time_free and seats use bindLong, as idx does, and are read back with
                    // getInt.
                    statement.bindLong(15, value.getDriverWaitTimeFree());
                }
                if (value.getDriverSelfieRequired() == null) {
                    statement.bindNull(16);
                } else {
                    // driver_selfie_required, signature_required and signature_supported are
                    // strings, written with bindString and read with getString. Any flag meaning lives in
                    // their text, not in an integer column.
                    statement.bindString(16, value.getDriverSelfieRequired());
                }
                if (value.getSignatureRequired() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getSignatureRequired());
                }
                if (value.getSignatureSupported() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getSignatureSupported());
                }
                // The list is stored as JSON text in one column. jsonToSignatureTypes on the read
                // side must accept whatever signatureTypesToJson writes here. If the converter
                // returns null, the column goes through bindNull.
                final String _tmp = JsonConverters.signatureTypesToJson(value.getSignatureTypes());
                if (_tmp == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmp);
                }
                if (value.getSeats() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, value.getSeats());
                }
                // notes uses the same JSON-in-one-column scheme, paired with jsonToNotes on the
                // read side. A null from the converter goes through bindNull.
                final String _tmp_1 = JsonConverters.notesToJson(value.getNotes());
                if (_tmp_1 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp_1);
                }
                // pickup_note is a single string in its own column, unlike notes just before it,
                // which packs a whole list into one column as JSON.
                if (value.getPickupNote() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getPickupNote());
                }
                // rider_signature_url is the one column that updateField changes after insert. A
                // later insert or replaceAll of the same Stop writes this column again from
                // getRiderSignatureUrl, so a URL set through updateField is overwritten by
                // whatever the inserted object carries.
                if (value.getRiderSignatureUrl() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getRiderSignatureUrl());
                }
                // The four coordinates are Doubles stored with bindDouble and read back with
                // getDouble. Both sides use double precision, so a latitude such as 52.5200066
                // round-trips unchanged, unlike rating, which passes through float on the way
                // back.
                if (value.getStartLat() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindDouble(24, value.getStartLat());
                }
                if (value.getStartLon() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindDouble(25, value.getStartLon());
                }
                if (value.getStartAddress() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getStartAddress());
                }
                if (value.getDestinationLat() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindDouble(27, value.getDestinationLat());
                }
                if (value.getDestinationLon() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindDouble(28, value.getDestinationLon());
                }
                if (value.getDestinationAddress() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, value.getDestinationAddress());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Two placeholders: the first takes the new rider_signature_url and the second takes the
        // id to match. updateField receives its arguments as (id, string), the reverse of this
        // order, and binds string to position 1 and id to position 2; swapping those would write
        // the id into the URL column and look rows up by the URL.
        this.__updateSignatureStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause compares id only, so every row holding that id is changed. A
                // call whose id matches nothing changes no rows and raises no error;
                // executeUpdateDelete reports the count, but updateField does not pass it on.
                final String _query = "UPDATE my_stops SET rider_signature_url=? WHERE id = ?";
                return _query;
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Statement with no placeholders, so deleteAll runs it without binding anything.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row goes, including the finished and canceled ones
                // that observeAll already hides. After the tracker reports the change, LiveData
                // from observeAll re-runs and yields an empty list, and LiveData from
                // observeByIndex yields null.
                final String _query = "DELETE FROM my_stops";
                return _query;
            }
        };
    }

    /**
     * Empties the table and then inserts the given list, both inside one beginTransaction()/endTransaction() bracket opened
     * here. setTransactionSuccessful() is reached only when deleteAll and insertAll both return normally. An
     * exception from either skips setTransactionSuccessful() and goes straight to endTransaction(). An empty list leaves the table
     * empty.
     */
    @Override
    public void replaceAll(final List<Stop> list) {
        // The main-thread check runs before the outer transaction opens, so a call from the main
        // thread throws without touching the table. replaceAll does not run
        // assertNotSuspendingTransaction itself; deleteAll and insertAll each run it as their
        // first step, by then inside this transaction.
        __db.assertNotMainThread();
        // Android's SQLiteDatabase lets transactions nest: the brackets opened by deleteAll and
        // insertAll close only their own level, and the work commits only when this outermost
        // endTransaction runs after setTransactionSuccessful. If either inner level ends without
        // being marked successful, the whole transaction is rolled back, delete included, so the
        // old rows survive a failed insert.
        __db.beginTransaction();
        try {
            // The delete has to come first: in the other order the DELETE, which has no WHERE
            // clause, would remove the rows just written. Example: replacing three stored stops
            // with a list of two leaves exactly those two rows.
            deleteAll();
            // The row ids that insertAll returns are dropped here. If the list holds two Stops
            // that collide on a uniqueness constraint, INSERT OR REPLACE keeps only the one later
            // in the list, so the table can end up with fewer rows than the list had.
            insertAll(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes one Stop, replacing an existing row that conflicts with it, and returns the row id that
     * insertAndReturnId reports for that write.
     */
    @Override
    public Long insert(final Stop stop) {
        // Both checks run before beginTransaction, so a call from the main thread or from inside a
        // suspending transaction throws before any transaction is opened and leaves nothing to
        // close.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // insertAndReturnId runs after beginTransaction() and before setTransactionSuccessful(), so if it throws, setTransactionSuccessful() is skipped and only endTransaction() runs.
            final Long _result = __insertionAdapterOfStop.insertAndReturnId(stop);
            __db.setTransactionSuccessful();
            // Returning from inside try still runs the finally block first, so the transaction is
            // closed before the caller receives the row id.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets rider_signature_url to string on every row whose id equals id, leaving all other
     * columns as they are. It returns nothing, so a caller cannot tell from this method whether
     * any row matched.
     */
    @Override
    public void updateField(final String id, final String string) {
        __db.assertNotSuspendingTransaction();
        // The statement is shared, so both positions are bound on every call, either to a value or
        // through bindNull. Nothing bound by an earlier call carries over.
        final SupportSQLiteStatement _stmt = __updateSignatureStatement.acquire();
        // A null string writes SQL NULL into rider_signature_url, which the read methods turn back
        // into a null field. Example: updateField("s1", null) clears the URL on rows with id s1,
        // and a following getById("s1") returns a Stop whose getRiderSignatureUrl is null.
        if (string == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, string);
        }
        // A null id binds NULL, and id = NULL is never true in SQL, so the update then changes no
        // rows at all, not even rows whose stored id is NULL.
        if (id == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, id);
        }
        __db.assertNotMainThread();
        // The update gets its own beginTransaction()/endTransaction() bracket. If a transaction is
        // already open on the same connection, this bracket nests inside it and the change commits
        // only when the outer transaction does.
        __db.beginTransaction();
        try {
            // executeUpdateDelete runs the UPDATE with the bindings set above, inside the beginTransaction()/endTransaction() bracket.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable t) {
            __db.endTransaction();
            __updateSignatureStatement.release(_stmt);
            throw t;
        }
        // On success, endTransaction() runs after setTransactionSuccessful(), and then the statement is released below.
        __db.endTransaction();
        // Release the shared statement so it can be acquired again
        __updateSignatureStatement.release(_stmt);
    }

    /**
     * Removes every row of my_stops inside its own transaction. Called on its own it commits at
     * once; called from replaceAll, its bracket nests inside the outer one, so the deletion
     * commits only together with the insert that follows it.
     */
    @Override
    public void deleteAll() {
        // Inside replaceAll this is the first check to run, so a replaceAll made from inside a
        // suspending transaction throws here, and replaceAll's finally then closes its bracket
        // without committing.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // executeUpdateDelete runs the DELETE. An already empty table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable t) {
            // Same failure path as updateField: close the bracket, hand the statement to release, then
            // rethrow.
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
            throw t;
        }
        __db.endTransaction();
        // Release the shared statement so it can be acquired again
        __preparedStmtOfDeleteAll.release(_stmt);
    }

    /**
     * Writes every Stop in list as one batch and returns their row ids as a boxed Long[] in list
     * order, one entry per element. An empty list writes nothing and still opens and commits an
     * empty transaction.
     */
    @Override
    public Long[] insertAll(final List<Stop> list) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The whole list goes through insertAndReturnIdsArrayBox between beginTransaction() and setTransactionSuccessful(), so if it throws partway, setTransactionSuccessful() is
            // skipped for the entire batch.
            final Long[] _result = __insertionAdapterOfStop.insertAndReturnIdsArrayBox(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the Stop whose id equals the argument, or null when there is none. If several rows
     * share the id, ORDER BY idx ASC LIMIT 1 picks the smallest idx: with rows idx 4 and idx 2
     * both holding id "a", getById("a") returns the idx 2 row. A null argument matches no row, so
     * the result is then null.
     */
    @Override
    public Stop getById(final String id) {
        final String _sql = "SELECT * FROM my_stops WHERE id =? ORDER BY idx ASC LIMIT 1";
        // acquire can hand back a query object reused from Room's pool, sized here for one
        // argument. Binding every argument before the query runs, as the next lines do, keeps
        // values from an earlier use of that object from reaching this query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument is bound before the query runs. A null id goes through bindNull, the same as a
        // null field on write.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        // The third argument, false, asks for the cursor to be used as it is rather than copied,
        // and the null passes no cancellation signal. The cursor stays open until the finally
        // block below closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // All 29 column positions are looked up by name once, before any row is read, and the
            // reads below use those positions. A column missing from the result makes
            // getColumnIndexOrThrow throw before any Stop is built, and the finally block still
            // closes the cursor and releases the query.
            final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPickupAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at");
            final int _cursorIndexOfPickupAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at_timestamp");
            final int _cursorIndexOfArrivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_at");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStopStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_status");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final int _cursorIndexOfSelfieThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_thumbnail_url");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
            final int _cursorIndexOfDriverWaitTimeFree = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_wait_time_free");
            final int _cursorIndexOfDriverSelfieRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_selfie_required");
            final int _cursorIndexOfSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_required");
            final int _cursorIndexOfSignatureSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_supported");
            final int _cursorIndexOfSignatureTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_types");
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
            final Stop _result;
            // moveToFirst returns false on an empty result, which sends the method to the null
            // branch. With LIMIT 1 at most one row can come back, so only that first row is ever
            // mapped.
            if (_cursor.moveToFirst()) {
                _result = new Stop();
                final int _tmpIdx;
                // idx and pickup_at_timestamp are read without an isNull check, matching the write
                // side, where both are bound with no null branch. Every other field goes through
                // isNull first, so a stored NULL becomes a null field rather than a zero or an
                // empty value.
                _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
                _result.setIdx(_tmpIdx);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpPickupAt;
                if (_cursor.isNull(_cursorIndexOfPickupAt)) {
                    _tmpPickupAt = null;
                } else {
                    _tmpPickupAt = _cursor.getString(_cursorIndexOfPickupAt);
                }
                _result.setPickupAt(_tmpPickupAt);
                final long _tmpPickupAtTimestamp;
                _tmpPickupAtTimestamp = _cursor.getLong(_cursorIndexOfPickupAtTimestamp);
                _result.setPickupAtTimestamp(_tmpPickupAtTimestamp);
                final String _tmpArrivedAt;
                if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
                    _tmpArrivedAt = null;
                } else {
                    _tmpArrivedAt = _cursor.getString(_cursorIndexOfArrivedAt);
                }
                _result.setArrivedAt(_tmpArrivedAt);
                final Double _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                }
                _result.setAmount(_tmpAmount);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.setStatus(_tmpStatus);
                final String _tmpStopStatus;
                if (_cursor.isNull(_cursorIndexOfStopStatus)) {
                    _tmpStopStatus = null;
                } else {
                    _tmpStopStatus = _cursor.getString(_cursorIndexOfStopStatus);
                }
                _result.setStopStatus(_tmpStopStatus);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                _result.setFirstName(_tmpFirstName);
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                _result.setLastName(_tmpLastName);
                final String _tmpPhoneNumber;
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null;
                } else {
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                _result.setPhoneNumber(_tmpPhoneNumber);
                final String _tmpSelfieThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfSelfieThumbnailUrl)) {
                    _tmpSelfieThumbnailUrl = null;
                } else {
                    _tmpSelfieThumbnailUrl = _cursor.getString(_cursorIndexOfSelfieThumbnailUrl);
                }
                _result.setSelfieThumbnailUrl(_tmpSelfieThumbnailUrl);
                final Float _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    // rating comes back through getFloat, the reverse of the bindDouble bind in bind().
                    _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                }
                _result.setRating(_tmpRating);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _result.setDisplayName(_tmpDisplayName);
                final Integer _tmpDriverWaitTimeFree;
                if (_cursor.isNull(_cursorIndexOfDriverWaitTimeFree)) {
                    _tmpDriverWaitTimeFree = null;
                } else {
                    _tmpDriverWaitTimeFree = _cursor.getInt(_cursorIndexOfDriverWaitTimeFree);
                }
                _result.setDriverWaitTimeFree(_tmpDriverWaitTimeFree);
                final String _tmpDriverSelfieRequired;
                if (_cursor.isNull(_cursorIndexOfDriverSelfieRequired)) {
                    _tmpDriverSelfieRequired = null;
                } else {
                    _tmpDriverSelfieRequired = _cursor.getString(_cursorIndexOfDriverSelfieRequired);
                }
                _result.setDriverSelfieRequired(_tmpDriverSelfieRequired);
                final String _tmpSignatureRequired;
                if (_cursor.isNull(_cursorIndexOfSignatureRequired)) {
                    _tmpSignatureRequired = null;
                } else {
                    _tmpSignatureRequired = _cursor.getString(_cursorIndexOfSignatureRequired);
                }
                _result.setSignatureRequired(_tmpSignatureRequired);
                final String _tmpSignatureSupported;
                if (_cursor.isNull(_cursorIndexOfSignatureSupported)) {
                    _tmpSignatureSupported = null;
                } else {
                    _tmpSignatureSupported = _cursor.getString(_cursorIndexOfSignatureSupported);
                }
                _result.setSignatureSupported(_tmpSignatureSupported);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSignatureTypes)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSignatureTypes);
                }
                // The stored text, or null when the column is NULL, goes to jsonToSignatureTypes,
                // and whatever list it returns is handed to setSignatureTypes as it stands, with
                // no check of its own here.
                final List<SignatureType> _tmpSignatureTypes = JsonConverters.jsonToSignatureTypes(_tmp);
                _result.setSignatureTypes(_tmpSignatureTypes);
                final Integer _tmpSeats;
                if (_cursor.isNull(_cursorIndexOfSeats)) {
                    _tmpSeats = null;
                } else {
                    _tmpSeats = _cursor.getInt(_cursorIndexOfSeats);
                }
                _result.setSeats(_tmpSeats);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfNotes);
                }
                // notes is decoded the same way, through jsonToNotes after the same NULL check,
                // and its result, null included, goes straight to setNotes.
                final List<Note> _tmpNotes = JsonConverters.jsonToNotes(_tmp_1);
                _result.setNotes(_tmpNotes);
                final String _tmpPickupNote;
                if (_cursor.isNull(_cursorIndexOfPickupNote)) {
                    _tmpPickupNote = null;
                } else {
                    _tmpPickupNote = _cursor.getString(_cursorIndexOfPickupNote);
                }
                _result.setPickupNote(_tmpPickupNote);
                final String _tmpRiderSignatureUrl;
                if (_cursor.isNull(_cursorIndexOfRiderSignatureUrl)) {
                    _tmpRiderSignatureUrl = null;
                } else {
                    _tmpRiderSignatureUrl = _cursor.getString(_cursorIndexOfRiderSignatureUrl);
                }
                _result.setRiderSignatureUrl(_tmpRiderSignatureUrl);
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
            } else {
                _result = null;
            }
            // Returned after the finally block has closed the cursor. The Stop holds values copied
            // out of the cursor, so it stays usable after the cursor is gone.
            return _result;
        } finally {
            // The cursor is closed first, and the statement from RoomSQLiteQuery.acquire is released. Both
            // run whether or not mapping succeeded.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData with every stop still in play, ordered by idx: rows whose status is
     * finished, or contains canceled anywhere in it, are left out. The list is rebuilt from
     * scratch on each refresh.
     */
    @Override
    public LiveData<List<Stop>> observeAll() {
        // A row with a NULL status is left out as well, because NULL != 'finished' is NULL, not
        // true. Under SQLite's default binary collation the != test is case-sensitive, so a status
        // of Finished passes it, while LIKE ignores ASCII case, so trip_canceled and CANCELED are
        // both excluded. ORDER BY idx with no direction sorts ascending.
        final String _sql = "SELECT * FROM my_stops WHERE status != 'finished' AND status NOT LIKE '%canceled%' ORDER BY idx";
        // Takes a query with no arguments from the pool. Unlike the one-shot reads, this object
        // has to outlive the method: every refresh of the LiveData reuses it, so it is released
        // only in the Callable's finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room refreshes this LiveData by calling call again whenever the invalidation tracker
        // reports a change to my_stops, which covers insert, insertAll, replaceAll, updateField
        // and deleteAll from this class. The false argument means the query is not run inside a
        // transaction. Nothing is queried here; the first run happens once the LiveData gets an
        // active observer.
        return __db.getInvalidationTracker().createLiveData(new String[]{"my_stops"}, false, new Callable<List<Stop>>() {
            @Override
            public List<Stop> call() throws Exception {
                // Each run opens a new cursor on the same pooled statement and closes it in
                // finally, so no cursor stays open between runs; only the statement is held from
                // one run to the next.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPickupAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at");
                    final int _cursorIndexOfPickupAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at_timestamp");
                    final int _cursorIndexOfArrivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_at");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfStopStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_status");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
                    final int _cursorIndexOfSelfieThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_thumbnail_url");
                    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    final int _cursorIndexOfDriverWaitTimeFree = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_wait_time_free");
                    final int _cursorIndexOfDriverSelfieRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_selfie_required");
                    final int _cursorIndexOfSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_required");
                    final int _cursorIndexOfSignatureSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_supported");
                    final int _cursorIndexOfSignatureTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_types");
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
                    // The list is sized from getCount up front. An empty table, or one holding
                    // only finished and canceled stops, gives an empty list, never null.
                    final List<Stop> _result = new ArrayList<Stop>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row
                    // exactly once, in the idx order set by the query.
                    while (_cursor.moveToNext()) {
                        final Stop _item;
                        // Each row is mapped with the same isNull checks and JsonConverters calls
                        // as getById, into a fresh Stop per row, so no two entries in the list are
                        // the same object.
                        _item = new Stop();
                        final int _tmpIdx;
                        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
                        _item.setIdx(_tmpIdx);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpPickupAt;
                        if (_cursor.isNull(_cursorIndexOfPickupAt)) {
                            _tmpPickupAt = null;
                        } else {
                            _tmpPickupAt = _cursor.getString(_cursorIndexOfPickupAt);
                        }
                        _item.setPickupAt(_tmpPickupAt);
                        final long _tmpPickupAtTimestamp;
                        _tmpPickupAtTimestamp = _cursor.getLong(_cursorIndexOfPickupAtTimestamp);
                        _item.setPickupAtTimestamp(_tmpPickupAtTimestamp);
                        final String _tmpArrivedAt;
                        if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
                            _tmpArrivedAt = null;
                        } else {
                            _tmpArrivedAt = _cursor.getString(_cursorIndexOfArrivedAt);
                        }
                        _item.setArrivedAt(_tmpArrivedAt);
                        final Double _tmpAmount;
                        if (_cursor.isNull(_cursorIndexOfAmount)) {
                            _tmpAmount = null;
                        } else {
                            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        }
                        _item.setAmount(_tmpAmount);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmpStatus);
                        final String _tmpStopStatus;
                        if (_cursor.isNull(_cursorIndexOfStopStatus)) {
                            _tmpStopStatus = null;
                        } else {
                            _tmpStopStatus = _cursor.getString(_cursorIndexOfStopStatus);
                        }
                        _item.setStopStatus(_tmpStopStatus);
                        final String _tmpFirstName;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null;
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        _item.setFirstName(_tmpFirstName);
                        final String _tmpLastName;
                        if (_cursor.isNull(_cursorIndexOfLastName)) {
                            _tmpLastName = null;
                        } else {
                            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        }
                        _item.setLastName(_tmpLastName);
                        final String _tmpPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        }
                        _item.setPhoneNumber(_tmpPhoneNumber);
                        final String _tmpSelfieThumbnailUrl;
                        if (_cursor.isNull(_cursorIndexOfSelfieThumbnailUrl)) {
                            _tmpSelfieThumbnailUrl = null;
                        } else {
                            _tmpSelfieThumbnailUrl = _cursor.getString(_cursorIndexOfSelfieThumbnailUrl);
                        }
                        _item.setSelfieThumbnailUrl(_tmpSelfieThumbnailUrl);
                        final Float _tmpRating;
                        if (_cursor.isNull(_cursorIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                        }
                        _item.setRating(_tmpRating);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        _item.setDisplayName(_tmpDisplayName);
                        final Integer _tmpDriverWaitTimeFree;
                        if (_cursor.isNull(_cursorIndexOfDriverWaitTimeFree)) {
                            _tmpDriverWaitTimeFree = null;
                        } else {
                            _tmpDriverWaitTimeFree = _cursor.getInt(_cursorIndexOfDriverWaitTimeFree);
                        }
                        _item.setDriverWaitTimeFree(_tmpDriverWaitTimeFree);
                        final String _tmpDriverSelfieRequired;
                        if (_cursor.isNull(_cursorIndexOfDriverSelfieRequired)) {
                            _tmpDriverSelfieRequired = null;
                        } else {
                            _tmpDriverSelfieRequired = _cursor.getString(_cursorIndexOfDriverSelfieRequired);
                        }
                        _item.setDriverSelfieRequired(_tmpDriverSelfieRequired);
                        final String _tmpSignatureRequired;
                        if (_cursor.isNull(_cursorIndexOfSignatureRequired)) {
                            _tmpSignatureRequired = null;
                        } else {
                            _tmpSignatureRequired = _cursor.getString(_cursorIndexOfSignatureRequired);
                        }
                        _item.setSignatureRequired(_tmpSignatureRequired);
                        final String _tmpSignatureSupported;
                        if (_cursor.isNull(_cursorIndexOfSignatureSupported)) {
                            _tmpSignatureSupported = null;
                        } else {
                            _tmpSignatureSupported = _cursor.getString(_cursorIndexOfSignatureSupported);
                        }
                        _item.setSignatureSupported(_tmpSignatureSupported);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfSignatureTypes)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSignatureTypes);
                        }
                        // The JSON decoding runs for every row on every refresh, so each change to
                        // my_stops parses the signature_types and notes text of every row the
                        // filter keeps.
                        final List<SignatureType> _tmpSignatureTypes = JsonConverters.jsonToSignatureTypes(_tmp);
                        _item.setSignatureTypes(_tmpSignatureTypes);
                        final Integer _tmpSeats;
                        if (_cursor.isNull(_cursorIndexOfSeats)) {
                            _tmpSeats = null;
                        } else {
                            _tmpSeats = _cursor.getInt(_cursorIndexOfSeats);
                        }
                        _item.setSeats(_tmpSeats);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfNotes);
                        }
                        final List<Note> _tmpNotes = JsonConverters.jsonToNotes(_tmp_1);
                        _item.setNotes(_tmpNotes);
                        final String _tmpPickupNote;
                        if (_cursor.isNull(_cursorIndexOfPickupNote)) {
                            _tmpPickupNote = null;
                        } else {
                            _tmpPickupNote = _cursor.getString(_cursorIndexOfPickupNote);
                        }
                        _item.setPickupNote(_tmpPickupNote);
                        final String _tmpRiderSignatureUrl;
                        if (_cursor.isNull(_cursorIndexOfRiderSignatureUrl)) {
                            _tmpRiderSignatureUrl = null;
                        } else {
                            _tmpRiderSignatureUrl = _cursor.getString(_cursorIndexOfRiderSignatureUrl);
                        }
                        _item.setRiderSignatureUrl(_tmpRiderSignatureUrl);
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
                        final String _tmpStartAddress;
                        if (_cursor.isNull(_cursorIndexOfStartAddress)) {
                            _tmpStartAddress = null;
                        } else {
                            _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
                        }
                        _item.setStartAddress(_tmpStartAddress);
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
                        final String _tmpDestinationAddress;
                        if (_cursor.isNull(_cursorIndexOfDestinationAddress)) {
                            _tmpDestinationAddress = null;
                        } else {
                            _tmpDestinationAddress = _cursor.getString(_cursorIndexOfDestinationAddress);
                        }
                        _item.setDestinationAddress(_tmpDestinationAddress);
                        // Rows are appended in cursor order, which is ascending idx.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Hands the pooled query object back when the garbage collector finalizes this
            // Callable, because no single run of call knows that it is the last one to need it.
            // Until then the object stays out of the pool.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the Stop whose idx equals the argument, or null when no row has it. The result is a
     * snapshot taken once; unlike observeByIndex, it does not change when the table changes later.
     */
    @Override
    public Stop getByIndex(final int idx) {
        // With WHERE pinning idx to one value, the ORDER BY has nothing to reorder; LIMIT 1 still
        // caps the result at one row if several rows carried the same idx.
        final String _sql = "SELECT * FROM my_stops WHERE idx =? ORDER BY idx ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // idx is primitive and is bound with bindLong, with no null path.
        _statement.bindLong(_argIndex, idx);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPickupAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at");
            final int _cursorIndexOfPickupAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at_timestamp");
            final int _cursorIndexOfArrivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_at");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStopStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_status");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
            final int _cursorIndexOfSelfieThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_thumbnail_url");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
            final int _cursorIndexOfDriverWaitTimeFree = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_wait_time_free");
            final int _cursorIndexOfDriverSelfieRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_selfie_required");
            final int _cursorIndexOfSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_required");
            final int _cursorIndexOfSignatureSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_supported");
            final int _cursorIndexOfSignatureTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_types");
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
            final Stop _result;
            // When no row has that idx, moveToFirst is false and the method returns null, for
            // example after deleteAll or for an idx that was never inserted.
            if (_cursor.moveToFirst()) {
                _result = new Stop();
                final int _tmpIdx;
                _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
                _result.setIdx(_tmpIdx);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpPickupAt;
                if (_cursor.isNull(_cursorIndexOfPickupAt)) {
                    _tmpPickupAt = null;
                } else {
                    _tmpPickupAt = _cursor.getString(_cursorIndexOfPickupAt);
                }
                _result.setPickupAt(_tmpPickupAt);
                final long _tmpPickupAtTimestamp;
                _tmpPickupAtTimestamp = _cursor.getLong(_cursorIndexOfPickupAtTimestamp);
                _result.setPickupAtTimestamp(_tmpPickupAtTimestamp);
                final String _tmpArrivedAt;
                if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
                    _tmpArrivedAt = null;
                } else {
                    _tmpArrivedAt = _cursor.getString(_cursorIndexOfArrivedAt);
                }
                _result.setArrivedAt(_tmpArrivedAt);
                final Double _tmpAmount;
                if (_cursor.isNull(_cursorIndexOfAmount)) {
                    _tmpAmount = null;
                } else {
                    _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                }
                _result.setAmount(_tmpAmount);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.setStatus(_tmpStatus);
                final String _tmpStopStatus;
                if (_cursor.isNull(_cursorIndexOfStopStatus)) {
                    _tmpStopStatus = null;
                } else {
                    _tmpStopStatus = _cursor.getString(_cursorIndexOfStopStatus);
                }
                _result.setStopStatus(_tmpStopStatus);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                _result.setFirstName(_tmpFirstName);
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                _result.setLastName(_tmpLastName);
                final String _tmpPhoneNumber;
                if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null;
                } else {
                    _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                }
                _result.setPhoneNumber(_tmpPhoneNumber);
                final String _tmpSelfieThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfSelfieThumbnailUrl)) {
                    _tmpSelfieThumbnailUrl = null;
                } else {
                    _tmpSelfieThumbnailUrl = _cursor.getString(_cursorIndexOfSelfieThumbnailUrl);
                }
                _result.setSelfieThumbnailUrl(_tmpSelfieThumbnailUrl);
                final Float _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                }
                _result.setRating(_tmpRating);
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                _result.setDisplayName(_tmpDisplayName);
                final Integer _tmpDriverWaitTimeFree;
                if (_cursor.isNull(_cursorIndexOfDriverWaitTimeFree)) {
                    _tmpDriverWaitTimeFree = null;
                } else {
                    _tmpDriverWaitTimeFree = _cursor.getInt(_cursorIndexOfDriverWaitTimeFree);
                }
                _result.setDriverWaitTimeFree(_tmpDriverWaitTimeFree);
                final String _tmpDriverSelfieRequired;
                if (_cursor.isNull(_cursorIndexOfDriverSelfieRequired)) {
                    _tmpDriverSelfieRequired = null;
                } else {
                    _tmpDriverSelfieRequired = _cursor.getString(_cursorIndexOfDriverSelfieRequired);
                }
                _result.setDriverSelfieRequired(_tmpDriverSelfieRequired);
                final String _tmpSignatureRequired;
                if (_cursor.isNull(_cursorIndexOfSignatureRequired)) {
                    _tmpSignatureRequired = null;
                } else {
                    _tmpSignatureRequired = _cursor.getString(_cursorIndexOfSignatureRequired);
                }
                _result.setSignatureRequired(_tmpSignatureRequired);
                final String _tmpSignatureSupported;
                if (_cursor.isNull(_cursorIndexOfSignatureSupported)) {
                    _tmpSignatureSupported = null;
                } else {
                    _tmpSignatureSupported = _cursor.getString(_cursorIndexOfSignatureSupported);
                }
                _result.setSignatureSupported(_tmpSignatureSupported);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfSignatureTypes)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfSignatureTypes);
                }
                final List<SignatureType> _tmpSignatureTypes = JsonConverters.jsonToSignatureTypes(_tmp);
                _result.setSignatureTypes(_tmpSignatureTypes);
                final Integer _tmpSeats;
                if (_cursor.isNull(_cursorIndexOfSeats)) {
                    _tmpSeats = null;
                } else {
                    _tmpSeats = _cursor.getInt(_cursorIndexOfSeats);
                }
                _result.setSeats(_tmpSeats);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfNotes);
                }
                final List<Note> _tmpNotes = JsonConverters.jsonToNotes(_tmp_1);
                _result.setNotes(_tmpNotes);
                final String _tmpPickupNote;
                if (_cursor.isNull(_cursorIndexOfPickupNote)) {
                    _tmpPickupNote = null;
                } else {
                    _tmpPickupNote = _cursor.getString(_cursorIndexOfPickupNote);
                }
                _result.setPickupNote(_tmpPickupNote);
                final String _tmpRiderSignatureUrl;
                if (_cursor.isNull(_cursorIndexOfRiderSignatureUrl)) {
                    _tmpRiderSignatureUrl = null;
                } else {
                    _tmpRiderSignatureUrl = _cursor.getString(_cursorIndexOfRiderSignatureUrl);
                }
                _result.setRiderSignatureUrl(_tmpRiderSignatureUrl);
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
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData holding the Stop whose idx equals the argument, or null while no such row
     * exists. The idx is bound once, below, and never rebound, so the LiveData follows that one
     * index for its whole life; following another index needs another call.
     */
    @Override
    public LiveData<Stop> observeByIndex(final int idx) {
        final String _sql = "SELECT * FROM my_stops WHERE idx =? ORDER BY idx ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, idx);
        // Any change to my_stops re-runs the query, even one that touches only other rows, so
        // observers can receive a new Stop object whose content equals the one they already had.
        return __db.getInvalidationTracker().createLiveData(new String[]{"my_stops"}, false, new Callable<Stop>() {
            @Override
            public Stop call() throws Exception {
                // Each run reads with the same statement and the idx bound at creation, opening a
                // fresh cursor every time.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPickupAt = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at");
                    final int _cursorIndexOfPickupAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pickup_at_timestamp");
                    final int _cursorIndexOfArrivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "arrived_at");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfStopStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_status");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
                    final int _cursorIndexOfSelfieThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "selfie_thumbnail_url");
                    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    final int _cursorIndexOfDriverWaitTimeFree = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_wait_time_free");
                    final int _cursorIndexOfDriverSelfieRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_selfie_required");
                    final int _cursorIndexOfSignatureRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_required");
                    final int _cursorIndexOfSignatureSupported = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_supported");
                    final int _cursorIndexOfSignatureTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "signature_types");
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
                    final Stop _result;
                    // While a row with that idx exists, each run builds a new Stop from it. After
                    // that row is deleted the next run yields null, and once a row with that idx
                    // is inserted again the LiveData carries a Stop once more.
                    if (_cursor.moveToFirst()) {
                        _result = new Stop();
                        final int _tmpIdx;
                        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
                        _result.setIdx(_tmpIdx);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                        final String _tmpPickupAt;
                        if (_cursor.isNull(_cursorIndexOfPickupAt)) {
                            _tmpPickupAt = null;
                        } else {
                            _tmpPickupAt = _cursor.getString(_cursorIndexOfPickupAt);
                        }
                        _result.setPickupAt(_tmpPickupAt);
                        final long _tmpPickupAtTimestamp;
                        _tmpPickupAtTimestamp = _cursor.getLong(_cursorIndexOfPickupAtTimestamp);
                        _result.setPickupAtTimestamp(_tmpPickupAtTimestamp);
                        final String _tmpArrivedAt;
                        if (_cursor.isNull(_cursorIndexOfArrivedAt)) {
                            _tmpArrivedAt = null;
                        } else {
                            _tmpArrivedAt = _cursor.getString(_cursorIndexOfArrivedAt);
                        }
                        _result.setArrivedAt(_tmpArrivedAt);
                        final Double _tmpAmount;
                        if (_cursor.isNull(_cursorIndexOfAmount)) {
                            _tmpAmount = null;
                        } else {
                            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        }
                        _result.setAmount(_tmpAmount);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _result.setStatus(_tmpStatus);
                        final String _tmpStopStatus;
                        if (_cursor.isNull(_cursorIndexOfStopStatus)) {
                            _tmpStopStatus = null;
                        } else {
                            _tmpStopStatus = _cursor.getString(_cursorIndexOfStopStatus);
                        }
                        _result.setStopStatus(_tmpStopStatus);
                        final String _tmpFirstName;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirstName = null;
                        } else {
                            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        _result.setFirstName(_tmpFirstName);
                        final String _tmpLastName;
                        if (_cursor.isNull(_cursorIndexOfLastName)) {
                            _tmpLastName = null;
                        } else {
                            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        }
                        _result.setLastName(_tmpLastName);
                        final String _tmpPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        }
                        _result.setPhoneNumber(_tmpPhoneNumber);
                        final String _tmpSelfieThumbnailUrl;
                        if (_cursor.isNull(_cursorIndexOfSelfieThumbnailUrl)) {
                            _tmpSelfieThumbnailUrl = null;
                        } else {
                            _tmpSelfieThumbnailUrl = _cursor.getString(_cursorIndexOfSelfieThumbnailUrl);
                        }
                        _result.setSelfieThumbnailUrl(_tmpSelfieThumbnailUrl);
                        final Float _tmpRating;
                        if (_cursor.isNull(_cursorIndexOfRating)) {
                            _tmpRating = null;
                        } else {
                            _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
                        }
                        _result.setRating(_tmpRating);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        _result.setDisplayName(_tmpDisplayName);
                        final Integer _tmpDriverWaitTimeFree;
                        if (_cursor.isNull(_cursorIndexOfDriverWaitTimeFree)) {
                            _tmpDriverWaitTimeFree = null;
                        } else {
                            _tmpDriverWaitTimeFree = _cursor.getInt(_cursorIndexOfDriverWaitTimeFree);
                        }
                        _result.setDriverWaitTimeFree(_tmpDriverWaitTimeFree);
                        final String _tmpDriverSelfieRequired;
                        if (_cursor.isNull(_cursorIndexOfDriverSelfieRequired)) {
                            _tmpDriverSelfieRequired = null;
                        } else {
                            _tmpDriverSelfieRequired = _cursor.getString(_cursorIndexOfDriverSelfieRequired);
                        }
                        _result.setDriverSelfieRequired(_tmpDriverSelfieRequired);
                        final String _tmpSignatureRequired;
                        if (_cursor.isNull(_cursorIndexOfSignatureRequired)) {
                            _tmpSignatureRequired = null;
                        } else {
                            _tmpSignatureRequired = _cursor.getString(_cursorIndexOfSignatureRequired);
                        }
                        _result.setSignatureRequired(_tmpSignatureRequired);
                        final String _tmpSignatureSupported;
                        if (_cursor.isNull(_cursorIndexOfSignatureSupported)) {
                            _tmpSignatureSupported = null;
                        } else {
                            _tmpSignatureSupported = _cursor.getString(_cursorIndexOfSignatureSupported);
                        }
                        _result.setSignatureSupported(_tmpSignatureSupported);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfSignatureTypes)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSignatureTypes);
                        }
                        final List<SignatureType> _tmpSignatureTypes = JsonConverters.jsonToSignatureTypes(_tmp);
                        _result.setSignatureTypes(_tmpSignatureTypes);
                        final Integer _tmpSeats;
                        if (_cursor.isNull(_cursorIndexOfSeats)) {
                            _tmpSeats = null;
                        } else {
                            _tmpSeats = _cursor.getInt(_cursorIndexOfSeats);
                        }
                        _result.setSeats(_tmpSeats);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfNotes);
                        }
                        final List<Note> _tmpNotes = JsonConverters.jsonToNotes(_tmp_1);
                        _result.setNotes(_tmpNotes);
                        final String _tmpPickupNote;
                        if (_cursor.isNull(_cursorIndexOfPickupNote)) {
                            _tmpPickupNote = null;
                        } else {
                            _tmpPickupNote = _cursor.getString(_cursorIndexOfPickupNote);
                        }
                        _result.setPickupNote(_tmpPickupNote);
                        final String _tmpRiderSignatureUrl;
                        if (_cursor.isNull(_cursorIndexOfRiderSignatureUrl)) {
                            _tmpRiderSignatureUrl = null;
                        } else {
                            _tmpRiderSignatureUrl = _cursor.getString(_cursorIndexOfRiderSignatureUrl);
                        }
                        _result.setRiderSignatureUrl(_tmpRiderSignatureUrl);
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
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run, but the statement is kept, since the
                    // next refresh needs it again with its idx still bound.
                    _cursor.close();
                }
            }

            // Same release as in observeAll: the bound query object returns to the pool only when
            // this Callable is finalized, after nothing references it any more.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
