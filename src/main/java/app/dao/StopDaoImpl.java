package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.cybedex.driver2.model.api.Stop;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps Stop records in the my_stops table. Writes go through INSERT OR REPLACE, and reads come
 * back either once or as LiveData that filters on status or idx.
 */
public final class StopDaoImpl extends StopDao {
    /**
     * Every statement and query in this class runs against this one instance.
     */
    private final v1.q_2 __db;
    /**
     * Holds the INSERT OR REPLACE statement. insert and insertAndReturnIds use it, and replaceAll
     * reaches it through insertAndReturnIds.
     */
    private final v1.h_2 __insertionAdapterOfStop;
    /**
     * This one instance is reused by every updateField call, so each acquire must be matched by
     * the release at the end of that method.
     */
    private final v1.v_2 __updateSignatureStatement;

    /**
     * This one instance is reused by every deleteAll call, and the same acquire and release
     * pairing applies.
     */
    private final v1.v_2 __preparedStmtOfDeleteAll;

    public StopDaoImpl(final v1.q_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfStop = new v1.h_2(__db) {
            @Override
            public String c() {
                // The 29 columns line up with the 29 placeholders, and e() binds by position in
                // this order. A new column needs a new "?" and a new bind at the matching index.
                // Inserting it mid-list shifts every later index.
                return "INSERT OR REPLACE INTO `my_stops` (`idx`,`id`,`pickup_at`,`pickup_at_timestamp`,`arrived_at`,`amount`,`status`,`stop_status`,`first_name`,`last_name`,`phone_number`,`selfie_thumbnail_url`,`rating`,`display_name`,`driver_wait_time_free`,`driver_selfie_required`,`signature_required`,`signature_supported`,`signature_types`,`seats`,`notes`,`pickup_note`,`rider_signature_url`,`start_lat`,`start_lon`,`start_address`,`destination_lat`,`destination_lon`,`destination_address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one Stop into the insert statement at positions 1 to 29, following the column
            // list above. The cast means any other object type fails with ClassCastException
            // before anything is bound.
            @Override
            public void e(final y1.f_2 statement, final Object o) {
                final Stop value = (Stop) o;
                // idx and pickup_at_timestamp are bound with no null check. The read side also
                // fetches them with getInt and getLong and no isNull test.
                statement.u0(1, value.getIdx());
                // Each nullable field follows one pattern: a null value goes through R, and any
                // other value goes through the setter for its type. The read side turns isNull
                // back into null, so a null field comes back null.
                if (value.getId() == null) {
                    statement.R(2);
                } else {
                    statement.A(2, value.getId());
                }
                if (value.getPickupAt() == null) {
                    statement.R(3);
                } else {
                    statement.A(3, value.getPickupAt());
                }
                statement.u0(4, value.getPickupAtTimestamp());
                if (value.getArrivedAt() == null) {
                    statement.R(5);
                } else {
                    statement.A(5, value.getArrivedAt());
                }
                if (value.getAmount() == null) {
                    statement.R(6);
                } else {
                    // amount uses the same setter as the coordinates and rating, and is read back
                    // with getDouble.
                    statement.U(6, value.getAmount());
                }
                if (value.getStatus() == null) {
                    statement.R(7);
                } else {
                    statement.A(7, value.getStatus());
                }
                if (value.getStopStatus() == null) {
                    statement.R(8);
                } else {
                    statement.A(8, value.getStopStatus());
                }
                if (value.getFirstName() == null) {
                    statement.R(9);
                } else {
                    statement.A(9, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    statement.R(10);
                } else {
                    statement.A(10, value.getLastName());
                }
                if (value.getPhoneNumber() == null) {
                    statement.R(11);
                } else {
                    statement.A(11, value.getPhoneNumber());
                }
                if (value.getSelfieThumbnailUrl() == null) {
                    statement.R(12);
                } else {
                    statement.A(12, value.getSelfieThumbnailUrl());
                }
                if (value.getRating() == null) {
                    statement.R(13);
                } else {
                    // rating is a Float written through U, like the doubles, and read back with
                    // getFloat. A float widened to double narrows back to the same float.
                    statement.U(13, value.getRating());
                }
                if (value.getDisplayName() == null) {
                    statement.R(14);
                } else {
                    statement.A(14, value.getDisplayName());
                }
                if (value.getDriverWaitTimeFree() == null) {
                    statement.R(15);
                } else {
                    // driver_wait_time_free and seats use u0, as idx does, and are read back with
                    // getInt.
                    statement.u0(15, value.getDriverWaitTimeFree());
                }
                if (value.getDriverSelfieRequired() == null) {
                    statement.R(16);
                } else {
                    // driver_selfie_required, signature_required and signature_supported are
                    // strings, written with A and read with getString. Any flag meaning lives in
                    // their text, not in an integer column.
                    statement.A(16, value.getDriverSelfieRequired());
                }
                if (value.getSignatureRequired() == null) {
                    statement.R(17);
                } else {
                    statement.A(17, value.getSignatureRequired());
                }
                if (value.getSignatureSupported() == null) {
                    statement.R(18);
                } else {
                    statement.A(18, value.getSignatureSupported());
                }
                // The list is stored as JSON text in one column. jsonToSignatureTypes on the read
                // side must accept whatever signatureTypesToJson writes here. If the converter
                // returns null, the column goes through R.
                final String _tmp = JsonConverters.signatureTypesToJson(value.getSignatureTypes());
                if (_tmp == null) {
                    statement.R(19);
                } else {
                    statement.A(19, _tmp);
                }
                if (value.getSeats() == null) {
                    statement.R(20);
                } else {
                    statement.u0(20, value.getSeats());
                }
                // notes uses the same JSON-in-one-column scheme, paired with jsonToNotes on the
                // read side. A null from the converter goes through R.
                final String _tmp_1 = JsonConverters.notesToJson(value.getNotes());
                if (_tmp_1 == null) {
                    statement.R(21);
                } else {
                    statement.A(21, _tmp_1);
                }
                if (value.getPickupNote() == null) {
                    statement.R(22);
                } else {
                    statement.A(22, value.getPickupNote());
                }
                if (value.getRiderSignatureUrl() == null) {
                    statement.R(23);
                } else {
                    statement.A(23, value.getRiderSignatureUrl());
                }
                if (value.getStartLat() == null) {
                    statement.R(24);
                } else {
                    statement.U(24, value.getStartLat());
                }
                if (value.getStartLon() == null) {
                    statement.R(25);
                } else {
                    statement.U(25, value.getStartLon());
                }
                if (value.getStartAddress() == null) {
                    statement.R(26);
                } else {
                    statement.A(26, value.getStartAddress());
                }
                if (value.getDestinationLat() == null) {
                    statement.R(27);
                } else {
                    statement.U(27, value.getDestinationLat());
                }
                if (value.getDestinationLon() == null) {
                    statement.R(28);
                } else {
                    statement.U(28, value.getDestinationLon());
                }
                if (value.getDestinationAddress() == null) {
                    statement.R(29);
                } else {
                    statement.A(29, value.getDestinationAddress());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__updateSignatureStatement = new v1.v_2(__db) {
            @Override
            public String c() {
                // Parameter 1 is the new rider_signature_url and parameter 2 is the id.
                // updateField binds them in that order.
                final String _query = "UPDATE my_stops SET rider_signature_url=? WHERE id = ?";
                return _query;
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAll = new v1.v_2(__db) {
            @Override
            public String c() {
                // With no WHERE clause this removes every row of my_stops.
                final String _query = "DELETE FROM my_stops";
                return _query;
            }
        };
    }

    /**
     * Empties the table and then inserts the given list, both inside one i()/j() bracket opened
     * here. m() is reached only when deleteAll and insertAndReturnIds both return normally. An
     * exception from either skips m() and goes straight to j(). An empty list leaves the table
     * empty.
     */
    @Override
    public void replaceAll(final List<Stop> list) {
        __db.a();
        __db.i();
        try {
            // The delete must come first. INSERT OR REPLACE on its own only overwrites rows that
            // conflict, so stored rows missing from the list would survive.
            deleteAll();
            // The ids returned here are dropped, since replaceAll returns nothing.
            insertAndReturnIds(list);
            __db.m();
        } finally {
            __db.j();
        }
    }

    /**
     * Writes one Stop, replacing an existing row that conflicts with it, and returns the value g
     * reports for that write.
     */
    @Override
    public Long insert(final Stop stop) {
        __db.b();
        __db.a();
        __db.i();
        try {
            // g runs after i() and before m(), so if it throws, m() is skipped and only j() runs.
            final Long _result = __insertionAdapterOfStop.g(stop);
            __db.m();
            return _result;
        } finally {
            __db.j();
        }
    }

    /**
     * Despite the generic name, this only sets rider_signature_url, on rows whose id equals the
     * given id. If no row matches, the UPDATE changes zero rows and raises no error.
     */
    @Override
    public void updateField(final String id, final String string) {
        __db.b();
        // The statement is shared, so both positions are bound on every call, either to a value or
        // through R. Nothing bound by an earlier call carries over.
        final y1.f_2 _stmt = __updateSignatureStatement.a();
        if (string == null) {
            _stmt.R(1);
        } else {
            _stmt.A(1, string);
        }
        if (id == null) {
            _stmt.R(2);
        } else {
            _stmt.A(2, id);
        }
        __db.a();
        __db.i();
        try {
            // K runs the UPDATE with the bindings set above, inside the i()/j() bracket.
            _stmt.K();
            __db.m();
        } catch (Throwable t) {
            __db.j();
            __updateSignatureStatement.d(_stmt);
            throw t;
        }
        // On success, j() runs after m(), and then the statement is released below.
        __db.j();
        // Release the shared statement so it can be acquired again
        if (_stmt == __updateSignatureStatement.c) {
            __updateSignatureStatement.a.set(false);
        }
    }

    /**
     * Removes every row in my_stops, using the same shared-statement pattern as updateField. When
     * called from replaceAll, it runs inside the bracket replaceAll opened.
     */
    @Override
    public void deleteAll() {
        __db.b();
        final y1.f_2 _stmt = __preparedStmtOfDeleteAll.a();
        __db.a();
        __db.i();
        try {
            // K runs the DELETE. An already empty table is not an error.
            _stmt.K();
            __db.m();
        } catch (Throwable t) {
            // Same failure path as updateField: close the bracket, hand the statement to d, then
            // rethrow.
            __db.j();
            __preparedStmtOfDeleteAll.d(_stmt);
            throw t;
        }
        __db.j();
        // Release the shared statement so it can be acquired again
        if (_stmt == __preparedStmtOfDeleteAll.c) {
            __preparedStmtOfDeleteAll.a.set(false);
        }
    }

    @Override
    public Long[] insertAndReturnIds(final List<Stop> list) {
        __db.b();
        __db.a();
        __db.i();
        try {
            // The whole list goes through h between i() and m(), so if h throws partway, m() is
            // skipped for the entire batch.
            final Long[] _result = __insertionAdapterOfStop.h(list);
            __db.m();
            return _result;
        } finally {
            __db.j();
        }
    }

    /**
     * Returns the row whose id equals the argument, or null when no row matches.
     */
    @Override
    public Stop getById(final String id) {
        // If several rows share an id, ORDER BY idx ASC LIMIT 1 returns the one with the smallest
        // idx. For example, rows with idx 5 and 2 and the same id yield the idx-2 row.
        final String _sql = "SELECT * FROM my_stops WHERE id =? ORDER BY idx ASC LIMIT 1";
        final v1.s_2 _statement = v1.s_2.e(_sql, 1);
        int _argIndex = 1;
        // The argument is bound before the query runs. A null id goes through R, the same as a
        // null field on write.
        if (id == null) {
            _statement.R(_argIndex);
        } else {
            _statement.A(_argIndex, id);
        }
        __db.b();
        // The cursor is closed and the statement released in the finally block, even if mapping a
        // column throws.
        final Cursor _cursor = x1.c_2.a(__db, _statement, false, null);
        try {
            // Column positions are fetched by name, so the mapping below does not depend on the
            // column order SELECT * returns.
            final int _cursorIndexOfIdx = x1.b_2.a(_cursor, "idx");
            final int _cursorIndexOfId = x1.b_2.a(_cursor, "id");
            final int _cursorIndexOfPickupAt = x1.b_2.a(_cursor, "pickup_at");
            final int _cursorIndexOfPickupAtTimestamp = x1.b_2.a(_cursor, "pickup_at_timestamp");
            final int _cursorIndexOfArrivedAt = x1.b_2.a(_cursor, "arrived_at");
            final int _cursorIndexOfAmount = x1.b_2.a(_cursor, "amount");
            final int _cursorIndexOfStatus = x1.b_2.a(_cursor, "status");
            final int _cursorIndexOfStopStatus = x1.b_2.a(_cursor, "stop_status");
            final int _cursorIndexOfFirstName = x1.b_2.a(_cursor, "first_name");
            final int _cursorIndexOfLastName = x1.b_2.a(_cursor, "last_name");
            final int _cursorIndexOfPhoneNumber = x1.b_2.a(_cursor, "phone_number");
            final int _cursorIndexOfSelfieThumbnailUrl = x1.b_2.a(_cursor, "selfie_thumbnail_url");
            final int _cursorIndexOfRating = x1.b_2.a(_cursor, "rating");
            final int _cursorIndexOfDisplayName = x1.b_2.a(_cursor, "display_name");
            final int _cursorIndexOfDriverWaitTimeFree = x1.b_2.a(_cursor, "driver_wait_time_free");
            final int _cursorIndexOfDriverSelfieRequired = x1.b_2.a(_cursor, "driver_selfie_required");
            final int _cursorIndexOfSignatureRequired = x1.b_2.a(_cursor, "signature_required");
            final int _cursorIndexOfSignatureSupported = x1.b_2.a(_cursor, "signature_supported");
            final int _cursorIndexOfSignatureTypes = x1.b_2.a(_cursor, "signature_types");
            final int _cursorIndexOfSeats = x1.b_2.a(_cursor, "seats");
            final int _cursorIndexOfNotes = x1.b_2.a(_cursor, "notes");
            final int _cursorIndexOfPickupNote = x1.b_2.a(_cursor, "pickup_note");
            final int _cursorIndexOfRiderSignatureUrl = x1.b_2.a(_cursor, "rider_signature_url");
            final int _cursorIndexOfStartLat = x1.b_2.a(_cursor, "start_lat");
            final int _cursorIndexOfStartLon = x1.b_2.a(_cursor, "start_lon");
            final int _cursorIndexOfStartAddress = x1.b_2.a(_cursor, "start_address");
            final int _cursorIndexOfDestinationLat = x1.b_2.a(_cursor, "destination_lat");
            final int _cursorIndexOfDestinationLon = x1.b_2.a(_cursor, "destination_lon");
            final int _cursorIndexOfDestinationAddress = x1.b_2.a(_cursor, "destination_address");
            final Stop _result;
            // If moveToFirst fails, no row matched, and the method returns null rather than an
            // empty Stop.
            if (_cursor.moveToFirst()) {
                _result = new Stop();
                final int _tmpIdx;
                // idx and pickup_at_timestamp are read without an isNull test, matching how they
                // are written.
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
                    // rating comes back through getFloat, the reverse of the U bind in e().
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
                // The stored JSON is turned back into a list. When the column is NULL, the
                // converter receives null, and the result is whatever jsonToSignatureTypes returns
                // for null.
                final List<String> _tmpSignatureTypes = JsonConverters.jsonToSignatureTypes(_tmp);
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
                // notes come back through jsonToNotes, which likewise receives null for a NULL
                // column.
                final List<String> _tmpNotes = JsonConverters.jsonToNotes(_tmp_1);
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
            // The cursor is closed first, and the statement from s_2.e is released with g. Both
            // run whether or not mapping succeeded.
            _cursor.close();
            _statement.g();
        }
    }

    /**
     * Returns LiveData of every row that is neither finished nor canceled, ordered by idx.
     */
    @Override
    public LiveData<List<Stop>> observeAll() {
        // A row is dropped when its status is exactly 'finished' or contains 'canceled'. A NULL
        // status is dropped as well, because neither comparison is true for NULL. SQLite LIKE
        // ignores ASCII case, so 'CANCELED' and 'pre_canceled' are dropped, but 'cancelled' with
        // two l's is kept.
        final String _sql = "SELECT * FROM my_stops WHERE status != 'finished' AND status NOT LIKE '%canceled%' ORDER BY idx";
        // The query takes no arguments. This one statement is shared by every run of call() below
        // and is released only in finalize(), not after each run.
        final v1.s_2 _statement = v1.s_2.e(_sql, 0);
        // Only changes to the my_stops table are listed here, so a query that reads other tables
        // would need those names added.
        return __db.e.b(new String[]{"my_stops"}, false, new Callable<List<Stop>>() {
            @Override
            public List<Stop> call() throws Exception {
                // Each run opens a fresh cursor over the shared statement and closes it in the
                // finally block.
                final Cursor _cursor = x1.c_2.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfIdx = x1.b_2.a(_cursor, "idx");
                    final int _cursorIndexOfId = x1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfPickupAt = x1.b_2.a(_cursor, "pickup_at");
                    final int _cursorIndexOfPickupAtTimestamp = x1.b_2.a(_cursor, "pickup_at_timestamp");
                    final int _cursorIndexOfArrivedAt = x1.b_2.a(_cursor, "arrived_at");
                    final int _cursorIndexOfAmount = x1.b_2.a(_cursor, "amount");
                    final int _cursorIndexOfStatus = x1.b_2.a(_cursor, "status");
                    final int _cursorIndexOfStopStatus = x1.b_2.a(_cursor, "stop_status");
                    final int _cursorIndexOfFirstName = x1.b_2.a(_cursor, "first_name");
                    final int _cursorIndexOfLastName = x1.b_2.a(_cursor, "last_name");
                    final int _cursorIndexOfPhoneNumber = x1.b_2.a(_cursor, "phone_number");
                    final int _cursorIndexOfSelfieThumbnailUrl = x1.b_2.a(_cursor, "selfie_thumbnail_url");
                    final int _cursorIndexOfRating = x1.b_2.a(_cursor, "rating");
                    final int _cursorIndexOfDisplayName = x1.b_2.a(_cursor, "display_name");
                    final int _cursorIndexOfDriverWaitTimeFree = x1.b_2.a(_cursor, "driver_wait_time_free");
                    final int _cursorIndexOfDriverSelfieRequired = x1.b_2.a(_cursor, "driver_selfie_required");
                    final int _cursorIndexOfSignatureRequired = x1.b_2.a(_cursor, "signature_required");
                    final int _cursorIndexOfSignatureSupported = x1.b_2.a(_cursor, "signature_supported");
                    final int _cursorIndexOfSignatureTypes = x1.b_2.a(_cursor, "signature_types");
                    final int _cursorIndexOfSeats = x1.b_2.a(_cursor, "seats");
                    final int _cursorIndexOfNotes = x1.b_2.a(_cursor, "notes");
                    final int _cursorIndexOfPickupNote = x1.b_2.a(_cursor, "pickup_note");
                    final int _cursorIndexOfRiderSignatureUrl = x1.b_2.a(_cursor, "rider_signature_url");
                    final int _cursorIndexOfStartLat = x1.b_2.a(_cursor, "start_lat");
                    final int _cursorIndexOfStartLon = x1.b_2.a(_cursor, "start_lon");
                    final int _cursorIndexOfStartAddress = x1.b_2.a(_cursor, "start_address");
                    final int _cursorIndexOfDestinationLat = x1.b_2.a(_cursor, "destination_lat");
                    final int _cursorIndexOfDestinationLon = x1.b_2.a(_cursor, "destination_lon");
                    final int _cursorIndexOfDestinationAddress = x1.b_2.a(_cursor, "destination_address");
                    // The list is sized to the row count. When no row passes the filter, the
                    // result is an empty list, never null.
                    final List<Stop> _result = new ArrayList<Stop>(_cursor.getCount());
                    // Rows are appended in cursor order, which is ascending idx from the ORDER BY.
                    while (_cursor.moveToNext()) {
                        final Stop _item;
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
                        // Same JSON reversal as in getById. The converter receives null for a NULL
                        // column.
                        final List<String> _tmpSignatureTypes = JsonConverters.jsonToSignatureTypes(_tmp);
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
                        final List<String> _tmpNotes = JsonConverters.jsonToNotes(_tmp_1);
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
                        _result.add(_item);
                    }
                    // The list is built fresh on each run, so callers get a new list per emission.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The shared statement is released only when this Callable is finalized, so the timing
            // is up to the garbage collector.
            @Override
            public void finalize() {
                _statement.g();
            }
        });
    }

    /**
     * Returns the row with the given idx, or null when there is none.
     */
    @Override
    public Stop getByIndex(final int idx) {
        // LIMIT 1 keeps a single row. Rows that share one idx are not ordered among themselves by
        // ORDER BY idx, so which one is returned is not fixed.
        final String _sql = "SELECT * FROM my_stops WHERE idx =? ORDER BY idx ASC LIMIT 1";
        final v1.s_2 _statement = v1.s_2.e(_sql, 1);
        int _argIndex = 1;
        // idx is primitive and is bound with u0, with no null path.
        _statement.u0(_argIndex, idx);
        __db.b();
        final Cursor _cursor = x1.c_2.a(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIdx = x1.b_2.a(_cursor, "idx");
            final int _cursorIndexOfId = x1.b_2.a(_cursor, "id");
            final int _cursorIndexOfPickupAt = x1.b_2.a(_cursor, "pickup_at");
            final int _cursorIndexOfPickupAtTimestamp = x1.b_2.a(_cursor, "pickup_at_timestamp");
            final int _cursorIndexOfArrivedAt = x1.b_2.a(_cursor, "arrived_at");
            final int _cursorIndexOfAmount = x1.b_2.a(_cursor, "amount");
            final int _cursorIndexOfStatus = x1.b_2.a(_cursor, "status");
            final int _cursorIndexOfStopStatus = x1.b_2.a(_cursor, "stop_status");
            final int _cursorIndexOfFirstName = x1.b_2.a(_cursor, "first_name");
            final int _cursorIndexOfLastName = x1.b_2.a(_cursor, "last_name");
            final int _cursorIndexOfPhoneNumber = x1.b_2.a(_cursor, "phone_number");
            final int _cursorIndexOfSelfieThumbnailUrl = x1.b_2.a(_cursor, "selfie_thumbnail_url");
            final int _cursorIndexOfRating = x1.b_2.a(_cursor, "rating");
            final int _cursorIndexOfDisplayName = x1.b_2.a(_cursor, "display_name");
            final int _cursorIndexOfDriverWaitTimeFree = x1.b_2.a(_cursor, "driver_wait_time_free");
            final int _cursorIndexOfDriverSelfieRequired = x1.b_2.a(_cursor, "driver_selfie_required");
            final int _cursorIndexOfSignatureRequired = x1.b_2.a(_cursor, "signature_required");
            final int _cursorIndexOfSignatureSupported = x1.b_2.a(_cursor, "signature_supported");
            final int _cursorIndexOfSignatureTypes = x1.b_2.a(_cursor, "signature_types");
            final int _cursorIndexOfSeats = x1.b_2.a(_cursor, "seats");
            final int _cursorIndexOfNotes = x1.b_2.a(_cursor, "notes");
            final int _cursorIndexOfPickupNote = x1.b_2.a(_cursor, "pickup_note");
            final int _cursorIndexOfRiderSignatureUrl = x1.b_2.a(_cursor, "rider_signature_url");
            final int _cursorIndexOfStartLat = x1.b_2.a(_cursor, "start_lat");
            final int _cursorIndexOfStartLon = x1.b_2.a(_cursor, "start_lon");
            final int _cursorIndexOfStartAddress = x1.b_2.a(_cursor, "start_address");
            final int _cursorIndexOfDestinationLat = x1.b_2.a(_cursor, "destination_lat");
            final int _cursorIndexOfDestinationLon = x1.b_2.a(_cursor, "destination_lon");
            final int _cursorIndexOfDestinationAddress = x1.b_2.a(_cursor, "destination_address");
            final Stop _result;
            // No row at that idx gives null, not an empty Stop.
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
                // Same JSON reversal for signature types as in the other read methods.
                final List<String> _tmpSignatureTypes = JsonConverters.jsonToSignatureTypes(_tmp);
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
                final List<String> _tmpNotes = JsonConverters.jsonToNotes(_tmp_1);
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
            // The cursor and statement are both released in the finally block, as in getById.
            _cursor.close();
            _statement.g();
        }
    }

    /**
     * Returns LiveData for one idx. It holds null while no row has that idx and the Stop once one
     * exists.
     */
    @Override
    public LiveData<Stop> observeByIndex(final int idx) {
        final String _sql = "SELECT * FROM my_stops WHERE idx =? ORDER BY idx ASC LIMIT 1";
        // The statement is built and idx bound once, here. Watching a different idx needs a new
        // call, not a rebind.
        final v1.s_2 _statement = v1.s_2.e(_sql, 1);
        int _argIndex = 1;
        // Binding happens before the Callable is created, so every run of call() queries the same
        // idx.
        _statement.u0(_argIndex, idx);
        return __db.e.b(new String[]{"my_stops"}, false, new Callable<Stop>() {
            @Override
            public Stop call() throws Exception {
                // Each run opens its own cursor on the shared statement and closes it in the
                // finally block. The statement stays open.
                final Cursor _cursor = x1.c_2.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfIdx = x1.b_2.a(_cursor, "idx");
                    final int _cursorIndexOfId = x1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfPickupAt = x1.b_2.a(_cursor, "pickup_at");
                    final int _cursorIndexOfPickupAtTimestamp = x1.b_2.a(_cursor, "pickup_at_timestamp");
                    final int _cursorIndexOfArrivedAt = x1.b_2.a(_cursor, "arrived_at");
                    final int _cursorIndexOfAmount = x1.b_2.a(_cursor, "amount");
                    final int _cursorIndexOfStatus = x1.b_2.a(_cursor, "status");
                    final int _cursorIndexOfStopStatus = x1.b_2.a(_cursor, "stop_status");
                    final int _cursorIndexOfFirstName = x1.b_2.a(_cursor, "first_name");
                    final int _cursorIndexOfLastName = x1.b_2.a(_cursor, "last_name");
                    final int _cursorIndexOfPhoneNumber = x1.b_2.a(_cursor, "phone_number");
                    final int _cursorIndexOfSelfieThumbnailUrl = x1.b_2.a(_cursor, "selfie_thumbnail_url");
                    final int _cursorIndexOfRating = x1.b_2.a(_cursor, "rating");
                    final int _cursorIndexOfDisplayName = x1.b_2.a(_cursor, "display_name");
                    final int _cursorIndexOfDriverWaitTimeFree = x1.b_2.a(_cursor, "driver_wait_time_free");
                    final int _cursorIndexOfDriverSelfieRequired = x1.b_2.a(_cursor, "driver_selfie_required");
                    final int _cursorIndexOfSignatureRequired = x1.b_2.a(_cursor, "signature_required");
                    final int _cursorIndexOfSignatureSupported = x1.b_2.a(_cursor, "signature_supported");
                    final int _cursorIndexOfSignatureTypes = x1.b_2.a(_cursor, "signature_types");
                    final int _cursorIndexOfSeats = x1.b_2.a(_cursor, "seats");
                    final int _cursorIndexOfNotes = x1.b_2.a(_cursor, "notes");
                    final int _cursorIndexOfPickupNote = x1.b_2.a(_cursor, "pickup_note");
                    final int _cursorIndexOfRiderSignatureUrl = x1.b_2.a(_cursor, "rider_signature_url");
                    final int _cursorIndexOfStartLat = x1.b_2.a(_cursor, "start_lat");
                    final int _cursorIndexOfStartLon = x1.b_2.a(_cursor, "start_lon");
                    final int _cursorIndexOfStartAddress = x1.b_2.a(_cursor, "start_address");
                    final int _cursorIndexOfDestinationLat = x1.b_2.a(_cursor, "destination_lat");
                    final int _cursorIndexOfDestinationLon = x1.b_2.a(_cursor, "destination_lon");
                    final int _cursorIndexOfDestinationAddress = x1.b_2.a(_cursor, "destination_address");
                    final Stop _result;
                    // moveToFirst only, so at most one Stop is produced per run even if several
                    // rows share the idx.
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
                        // Same JSON reversal as the other read methods. The converter receives
                        // null when the column is NULL.
                        final List<String> _tmpSignatureTypes = JsonConverters.jsonToSignatureTypes(_tmp);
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
                        final List<String> _tmpNotes = JsonConverters.jsonToNotes(_tmp_1);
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
                    // A null here means no row matched on this run, not an error.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in observeAll, the bound statement is released only when this Callable is
            // finalized.
            @Override
            public void finalize() {
                _statement.g();
            }
        });
    }
}
