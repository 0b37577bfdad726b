/*
 * Stores Document rows in the SQLite table documents through a RoomDatabase and maps cursor rows
 * back into Document objects. Writes use three holders built once in the constructor: an
 * insert-or-replace adapter, an update adapter keyed on id and a shared DELETE statement. Each
 * write opens its own transaction, and replaceAll nests deleteAll and insertAll inside an outer
 * one so the swap commits or rolls back as a unit. getById reads once on the calling thread, while
 * the observe methods return LiveData that reruns its query after changes to the table. Every read
 * maps SQL NULL columns to null properties.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.lifecycle.LiveData;

import com.cybedex.driver2.model.api.Document;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements DocumentDao and the list operations it inherits from BaseDao; its only state is the
 * database handle and the three statement holders, assigned once and shared by every call.
 */
public final class DocumentDaoImpl extends DocumentDao {
    /**
     * Database every method runs against; its transaction calls, thread assertions and
     * invalidation tracker back all writes and LiveData reads in this class.
     */
    public final RoomDatabase database;

    /**
     * Binds the seven Document properties to the INSERT OR REPLACE statement; insertAll feeds the
     * whole list through it, so a row that would break a uniqueness constraint, such as a repeated
     * key, is replaced instead of failing the insert.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Binds a Document to the UPDATE statement and is driven only by update(); the same id fills
     * both the SET list and the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Holds the DELETE FROM documents statement; acquire() hands out a compiled statement that
     * must go back through release() so later deleteAll calls can reuse it.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only stores the database and builds the statement holders; no SQL runs here, because each
     * holder compiles its query when it is first acquired.
     */
    public DocumentDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indexes, id at 1 through expired at 7, and
                // bind() below must follow the same order. With OR REPLACE a conflicting stored
                // row is deleted and the new one inserted, so a repeated document overwrites
                // rather than aborts.
                return "INSERT OR REPLACE INTO `documents` (`id`,`car_id`,`title`,`url`,`expires_at`,`status`,`expired`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object entity) {
                final Document value = (Document) entity;
                // Each property is bound with bindNull when null because the framework's
                // bindString throws on a null value; a null getter therefore stores SQL NULL,
                // which every read maps back to null.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getCarId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCarId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUrl());
                }
                if (value.getExpiresAt() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getExpiresAt());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStatus());
                }
                // expired is written as text like the other six columns, so whatever string
                // getExpired returns is stored unchanged and read back with getString.
                if (value.getExpired() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getExpired());
                }
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement and throws if the new values break a
                // constraint; the exception leaves update() before setTransactionSuccessful, so
                // its transaction rolls back. A document whose id matches no row changes nothing
                // and raises no error.
                return "UPDATE OR ABORT `documents` SET `id` = ?,`car_id` = ?,`title` = ?,`url` = ?,`expires_at` = ?,`status` = ?,`expired` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object entity) {
                final Document value = (Document) entity;
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getCarId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCarId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUrl());
                }
                if (value.getExpiresAt() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getExpiresAt());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStatus());
                }
                if (value.getExpired() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getExpired());
                }
                // Index 8 repeats the id for the WHERE clause. When getId() is null this binds
                // NULL, and because id = NULL is never true in SQL the update then affects no row.
                if (value.getId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row with no condition; it serves deleteAll and, through it,
                // replaceAll.
                final String _query = "DELETE FROM documents";
                return _query;
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    // Clears the table and inserts the given documents in one transaction
    @Override
    public void replaceAll(final List<Document> documents) {
        // deleteAll and insertAll each open their own transaction, which here nest inside this
        // outer one, so nothing is kept until the outer endTransaction after
        // setTransactionSuccessful. If insertAll throws, for example on a constraint failure, the
        // finally block ends the outer transaction unsuccessfully and the table keeps its previous
        // rows instead of being left empty.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Delete must come first: inserting and then deleting would wipe the new documents
            // too. With an empty list the table simply ends up empty.
            deleteAll();
            insertAll(documents);
            // Reached only when both steps return normally, while endTransaction() in the finally block runs on
            // every path.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Clears the documents table inside its own transaction; when called from replaceAll that
     * transaction is nested and commits only together with the outer one.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, which this method drops, so
            // callers cannot learn how many documents were removed.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The delete statement is handed back through release() on every path, including when executeUpdateDelete()
            // throws.
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Inserts the documents in list order through insertAdapter in one transaction and returns
     * their SQLite row ids in the same order, so result[i] belongs to documents.get(i); an empty
     * list returns an empty array.
     */
    @Override
    public Long[] insertAll(final List<Document> documents) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The ids come back boxed to match the Long[] signature from BaseDao; a throw partway
            // through the list skips setTransactionSuccessful, so none of the list is kept.
            Long[] _result = this.insertAdapter.insertAndReturnIdsArrayBox(documents);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Blocking single lookup: runs the query on the calling thread and returns a new Document, or
     * null when no row has that id.
     */
    @Override
    public Document getById(final String id) {
        final String _sql = "SELECT * FROM documents WHERE id =?";
        // acquire takes a pooled query object sized for one argument; release() in the finally
        // block returns it to the pool after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id is bound as NULL, and since id = NULL never matches in SQL, getById(null)
        // returns null rather than a row whose id is missing.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        // The false flag tells DBUtil not to copy the cursor into memory first, so columns are
        // read straight from the live cursor until it is closed below.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up by name once per query; getColumnIndexOrThrow throws
            // IllegalArgumentException if a column is absent, so a table lacking expired fails
            // here instead of yielding a half-filled Document.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "car_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
            final Document _result;
            // Only the first row is read; moveToFirst returns false for an empty result, which
            // leads to the null return below.
            if (_cursor.moveToFirst()) {
                _result = new Document();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpCarId;
                if (_cursor.isNull(_cursorIndexOfCarId)) {
                    _tmpCarId = null;
                } else {
                    _tmpCarId = _cursor.getString(_cursorIndexOfCarId);
                }
                _result.setCarId(_tmpCarId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmpUrl);
                final String _tmpExpiresAt;
                if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                    _tmpExpiresAt = null;
                } else {
                    _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
                }
                _result.setExpiresAt(_tmpExpiresAt);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.setStatus(_tmpStatus);
                final String _tmpExpired;
                if (_cursor.isNull(_cursorIndexOfExpired)) {
                    _tmpExpired = null;
                } else {
                    _tmpExpired = _cursor.getString(_cursorIndexOfExpired);
                }
                _result.setExpired(_tmpExpired);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, on the found path,
            // the not-found path and when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Watches one document by id: the returned LiveData runs call() on a background executor when
     * it becomes active and again after each invalidation of the documents table, emitting the
     * mapped Document or null.
     */
    @Override
    public LiveData<Document> observeById(final String id) {
        final String _sql = "SELECT * FROM documents WHERE id =?";
        // Unlike getById, the statement is bound once here and reused by every rerun of call(), so
        // a given LiveData always watches the same id; another id needs another observeById call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // The table list names what the invalidation tracker watches, so a write to any document,
        // even one with a different id, triggers a rerun and a fresh emission. The false argument
        // means the query is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<Document>() {
            @Override
            public Document call() throws Exception {
                // Each run opens and closes its own cursor, while the bound statement captured
                // from the enclosing method stays alive between runs.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "car_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
                    final Document _result;
                    // An id with no row yields null, which LiveData delivers to observers like any
                    // other value, so observers must handle a missing document.
                    if (_cursor.moveToFirst()) {
                        _result = new Document();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                        final String _tmpCarId;
                        if (_cursor.isNull(_cursorIndexOfCarId)) {
                            _tmpCarId = null;
                        } else {
                            _tmpCarId = _cursor.getString(_cursorIndexOfCarId);
                        }
                        _result.setCarId(_tmpCarId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _result.setTitle(_tmpTitle);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _result.setUrl(_tmpUrl);
                        final String _tmpExpiresAt;
                        if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                            _tmpExpiresAt = null;
                        } else {
                            _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
                        }
                        _result.setExpiresAt(_tmpExpiresAt);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _result.setStatus(_tmpStatus);
                        final String _tmpExpired;
                        if (_cursor.isNull(_cursorIndexOfExpired)) {
                            _tmpExpired = null;
                        } else {
                            _tmpExpired = _cursor.getString(_cursorIndexOfExpired);
                        }
                        _result.setExpired(_tmpExpired);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled statement is returned only when the garbage collector finalizes this
            // callable, which happens at an unspecified time after the LiveData is no longer
            // referenced; closing the cursor in call() does not release it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Watches the documents linked to one car and emits a new list, possibly empty, after each
     * change to the documents table.
     */
    @Override
    public LiveData<List<Document>> observeByCarId(final String carId) {
        final String _sql = "SELECT * FROM documents WHERE car_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null carId binds NULL, and car_id = NULL matches nothing, so this yields an empty
        // list; documents without a car are reached through observeUnassigned instead.
        if (carId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, carId);
        }
        // Even a change to another car's documents reruns this query, because invalidation is
        // tracked per table, not per row.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<Document>>() {
            @Override
            public List<Document> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "car_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
                    // getCount sizes the list up front, so for example 3 matching rows give a list
                    // of capacity 3 that fills without resizing; the SQL has no ORDER BY, so
                    // element order is whatever SQLite returns.
                    final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // and a zero-row result leaves the list empty rather than null.
                    while (_cursor.moveToNext()) {
                        final Document _item;
                        _item = new Document();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpCarId;
                        if (_cursor.isNull(_cursorIndexOfCarId)) {
                            _tmpCarId = null;
                        } else {
                            _tmpCarId = _cursor.getString(_cursorIndexOfCarId);
                        }
                        _item.setCarId(_tmpCarId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _item.setUrl(_tmpUrl);
                        final String _tmpExpiresAt;
                        if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                            _tmpExpiresAt = null;
                        } else {
                            _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
                        }
                        _item.setExpiresAt(_tmpExpiresAt);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmpStatus);
                        final String _tmpExpired;
                        if (_cursor.isNull(_cursorIndexOfExpired)) {
                            _tmpExpired = null;
                        } else {
                            _tmpExpired = _cursor.getString(_cursorIndexOfExpired);
                        }
                        _item.setExpired(_tmpExpired);
                        _result.add(_item);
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

    /**
     * Watches the whole table sorted by the id column and emits the full list again after any
     * write to it.
     */
    @Override
    public LiveData<List<Document>> observeAll() {
        final String _sql = "SELECT * FROM documents ORDER BY id";
        // The query has no placeholders, so the statement is acquired with zero arguments and
        // nothing is bound before the LiveData is built.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<Document>>() {
            @Override
            public List<Document> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "car_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
                    // Each emission is a fresh ArrayList of fresh Document objects; changing those
                    // objects does not reach the database unless one is passed to update().
                    final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Document _item;
                        _item = new Document();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpCarId;
                        if (_cursor.isNull(_cursorIndexOfCarId)) {
                            _tmpCarId = null;
                        } else {
                            _tmpCarId = _cursor.getString(_cursorIndexOfCarId);
                        }
                        _item.setCarId(_tmpCarId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _item.setUrl(_tmpUrl);
                        final String _tmpExpiresAt;
                        if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                            _tmpExpiresAt = null;
                        } else {
                            _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
                        }
                        _item.setExpiresAt(_tmpExpiresAt);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmpStatus);
                        final String _tmpExpired;
                        if (_cursor.isNull(_cursorIndexOfExpired)) {
                            _tmpExpired = null;
                        } else {
                            _tmpExpired = _cursor.getString(_cursorIndexOfExpired);
                        }
                        _item.setExpired(_tmpExpired);
                        _result.add(_item);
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

    /**
     * Watches documents whose car_id is SQL NULL, the rows observeByCarId can never return because
     * binding null there matches nothing.
     */
    @Override
    public LiveData<List<Document>> observeUnassigned() {
        // IS NULL is used because an equality test against NULL never matches; a document inserted
        // with a null car id appears here.
        final String _sql = "SELECT * FROM documents WHERE car_id is null";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new Callable<List<Document>>() {
            @Override
            public List<Document> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "car_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
                    final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
                    // Uses the same row mapping as the other list queries, so every emitted
                    // Document has a null car id because of the WHERE clause.
                    while (_cursor.moveToNext()) {
                        final Document _item;
                        _item = new Document();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpCarId;
                        if (_cursor.isNull(_cursorIndexOfCarId)) {
                            _tmpCarId = null;
                        } else {
                            _tmpCarId = _cursor.getString(_cursorIndexOfCarId);
                        }
                        _item.setCarId(_tmpCarId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _item.setUrl(_tmpUrl);
                        final String _tmpExpiresAt;
                        if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                            _tmpExpiresAt = null;
                        } else {
                            _tmpExpiresAt = _cursor.getString(_cursorIndexOfExpiresAt);
                        }
                        _item.setExpiresAt(_tmpExpiresAt);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmpStatus);
                        final String _tmpExpired;
                        if (_cursor.isNull(_cursorIndexOfExpired)) {
                            _tmpExpired = null;
                        } else {
                            _tmpExpired = _cursor.getString(_cursorIndexOfExpired);
                        }
                        _item.setExpired(_tmpExpired);
                        _result.add(_item);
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

    /**
     * Writes all seven columns of the stored row with the document's id inside a transaction; the
     * affected-row count from handle() is dropped, so an update that matches no row returns
     * normally.
     */
    @Override
    public void update(final Document document) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // handle() binds through updateAdapter and runs the UPDATE; if it throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back.
            updateAdapter.handle(document);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
