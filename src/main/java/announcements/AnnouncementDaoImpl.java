/*
 * Stores announcements with Room: an insertion adapter binds each Announcement into an INSERT OR
 * REPLACE row, and a shared DELETE statement empties the table. insertAnnouncements opens an outer
 * transaction and calls deleteAll, then insertAll, and each of those opens its own transaction
 * nested inside it, so the two steps commit or roll back as one. The adapter and the delete
 * statement are built once in the constructor and reused by every call.
 */
package announcements;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.JsonConverters;

import com.cybedex.common.model.api.Announcement;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores announcements in the announcements table. Every write runs between beginTransaction and endTransaction, and setTransactionSuccessful is
 * reached only after the work succeeds.
 */
public final class AnnouncementDaoImpl extends AnnouncementDaoBase {
    /**
     * Database that every statement and transaction runs against; the adapter and the delete
     * statement are created on it too.
     */
    public final RoomDatabase __db;
    /**
     * Turns each Announcement into an INSERT OR REPLACE, so a row that clashes on a unique key
     * overwrites the existing row instead of failing the batch.
     */
    public final EntityInsertionAdapter __insertionAdapterOfAnnouncement;

    /**
     * Room compiles this statement once and hands it out through acquire; every acquire must be
     * paired with a release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AnnouncementDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAnnouncement = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Ten placeholders, matched by position to the bind calls below; adding a column
                // means changing both this list and the bind indexes.
                return "INSERT OR REPLACE INTO `announcements` (`idx`,`id`,`title`,`body`,`body_html`,`url`,`status`,`updated_at`,`created_at`,`entity_type`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object entity) {
                Announcement value = (Announcement) entity;
                // Bind positions 1 to 10 follow the column list above. idx is bound without a null
                // check; every other null field is bound through bindNull.
                stmt.bindLong(1, value.getIndex());
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getId().intValue());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getBody() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBody());
                }
                if (value.getBodyHtml() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBodyHtml());
                }
                // url is stored as JSON text. A null conversion result is stored through bindNull.
                final String _tmp = JsonConverters.objectToJson(value.getUrl());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStatus());
                }
                if (value.getUpdatedAt() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUpdatedAt());
                }
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCreatedAt());
                }
                if (value.getEntityType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEntityType());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // The query has no bind parameters, so each execution deletes every row in the table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM announcements";
                return _query;
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insertAnnouncements(final List<Announcement> announcements) {
        // Replaces the whole table. Delete and insert share one bracket, and setTransactionSuccessful runs only when both
        // return, while endTransaction runs through finally even if either throws.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Because this runs inside the outer transaction, the delete is only kept when the
            // outer bracket is marked successful.
            deleteAll();
            // If this throws, the delete above rolls back too and the previous rows remain.
            insertAll(announcements);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Throws before the statement is acquired if called inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } catch (Throwable e) {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
            throw e;
        }
        // On success the transaction ends here and commits the delete, unless an enclosing
        // transaction later fails.
        __db.endTransaction();
        // Releases the shared statement so it can be acquired again
        __preparedStmtOfDeleteAll.release(_stmt);
    }

    @Override
    public Long[] insertAll(final List<Announcement> announcements) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Binds and runs one insert per list element and returns the row ids in list order; an
            // empty list inserts nothing and gives an empty array.
            final Long[] _result = __insertionAdapterOfAnnouncement.insertAndReturnIdsArrayBox(announcements);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs even if an insert throws; without setTransactionSuccessful the whole batch
            // rolls back, so no partial list is stored.
            __db.endTransaction();
        }
    }
}
