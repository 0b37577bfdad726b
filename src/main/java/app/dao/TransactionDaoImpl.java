/*
 * Writes TransactionItem rows to balance_transaction_items and reads them back as a list that
 * updates itself. The constructor builds two reusable pieces on the given RoomDatabase: an
 * insertion adapter that maps each item onto seven statement parameters, and a shared DELETE
 * statement. replaceAll opens an outer transaction around deleteAll and insertAll, and each of
 * those opens its own inner one, so the delete and the inserts commit or roll back together.
 * getAllTransactions gives a mapping callable to the invalidation tracker, which runs it again
 * whenever the table changes.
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
import com.cybedex.driver2.model.TransactionItem;
import com.cybedex.driver2.model.api.Transaction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores TransactionItem rows in balance_transaction_items. The nested Transaction is kept as a
 * JSON string in the transaction column.
 */
public final class TransactionDaoImpl extends TransactionDao {
    /**
     * Every statement, transaction and tracker call goes through this database, and the LiveData
     * callable captures it as well.
     */
    public final RoomDatabase database;

    /**
     * Binds a TransactionItem to parameters 1 to 7 of the insert query, in the same order as the
     * column list in createQuery.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * A single DELETE statement that deleteAll borrows with acquire and hands back with release on
     * every call.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the adapter and the statement; no SQL runs in the constructor.
     */
    public TransactionDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new item does not have to supply its own
                // id. INSERT OR REPLACE replaces any row that conflicts with a unique key of the
                // new one.
                return "INSERT OR REPLACE INTO `balance_transaction_items` (`id`,`transaction`,`timestamp`,`date`,`total_turnover`,`item_type`,`hash_code`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object entity) {
                // The cast holds because insertAll passes the adapter only elements of a
                // List<TransactionItem>.
                final TransactionItem value = (TransactionItem) entity;
                stmt.bindLong(1, value.getId());
                final Transaction _tmp = value.getTransaction();
                // Gson writes a null transaction as the JSON text null, which reads back as a null
                // Transaction.
                final String _tmp_1 = new Gson().toJson(_tmp);
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                stmt.bindLong(3, value.getTimestamp());
                // Date and turnover may be absent, so each gets bindNull instead of a value when
                // it is missing.
                if (value.getDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDate());
                }
                if (value.getTotalTurnover() == null) {
                    stmt.bindNull(5);
                } else {
                    // bindDouble unboxes the Double, and the null check above keeps that from
                    // throwing NullPointerException.
                    stmt.bindDouble(5, value.getTotalTurnover());
                }
                stmt.bindLong(6, value.getItemType());
                // The hash_code column gets value.hashCode(), computed at insert time. Reading
                // passes the stored number back through setHashCode().
                stmt.bindLong(7, value.hashCode());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row is removed.
                final String _query = "DELETE FROM balance_transaction_items";
                return _query;
            }
        };
    }

    // Clears the table and inserts the given items in one transaction
    @Override
    public void replaceAll(final List<TransactionItem> transactions) {
        // Throws before any transaction is opened if called on the main thread.
        this.database.assertNotMainThread();
        // Because the inner transactions of deleteAll and insertAll sit inside this one, an
        // exception from insertAll also undoes the delete, and the old rows remain.
        this.database.beginTransaction();
        try {
            // The delete has to run before the insert; the other order would leave the table
            // empty. An empty list also leaves the table empty.
            deleteAll();
            insertAll(transactions);
            // Reached only when both steps return normally, while endTransaction() in the finally block runs on
            // every path.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The count of deleted rows that executeUpdateDelete returns is not used.
            _stmt.executeUpdateDelete();
            // If executeUpdateDelete throws, this line is skipped, so endTransaction rolls the
            // delete back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement taken from deleteAllStatement.acquire() is handed back through release() even when
            // executeUpdateDelete() throws.
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public Long[] insertAll(final List<TransactionItem> transaction) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Binds and runs the insert once for each item and returns one row id per item, in
            // list order. An empty list runs no insert.
            Long[] _result = this.insertAdapter.insertAndReturnIdsArrayBox(transaction);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<TransactionItem>> getAllTransactions() {
        // There is no ORDER BY, so the list comes back in whatever order SQLite yields the rows.
        final String _sql = "SELECT * FROM balance_transaction_items";
        // The second argument is 0 because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Naming balance_transaction_items makes any write to that table, such as replaceAll,
        // trigger a fresh run of call(). The false means the query is not wrapped in a
        // transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"balance_transaction_items"}, false, new Callable<List<TransactionItem>>() {
            @Override
            public List<TransactionItem> call() throws Exception {
                // The false asks for no copy of the cursor, and the null passes no cancellation
                // signal.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfTotalTurnover = CursorUtil.getColumnIndexOrThrow(_cursor, "total_turnover");
                    final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
                    final int _cursorIndexOfHashCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_code");
                    // Sized to the row count up front, so the list does not grow while rows are
                    // added.
                    final List<TransactionItem> _result = new ArrayList<TransactionItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TransactionItem _item;
                        _item = new TransactionItem();
                        final int _tmpId;
                        // id was bound as a long but is read as an int.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpTransaction;
                        if (_cursor.isNull(_cursorIndexOfTransaction)) {
                            _tmpTransaction = null;
                        } else {
                            _tmpTransaction = _cursor.getString(_cursorIndexOfTransaction);
                        }
                        // Gson returns null for a null JSON string, so a NULL transaction column
                        // gives a null Transaction.
                        final Type type = new TransactionTypeToken().getType();
                        _item.setTransaction((Transaction) new Gson().fromJson(_tmpTransaction, type));
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item.setTimestamp(_tmpTimestamp);
                        final String _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        }
                        _item.setDate(_tmpDate);
                        final Double _tmpTotalTurnover;
                        // isNull is checked first so that a NULL turnover stays null instead of
                        // becoming whatever getDouble yields for NULL.
                        if (_cursor.isNull(_cursorIndexOfTotalTurnover)) {
                            _tmpTotalTurnover = null;
                        } else {
                            _tmpTotalTurnover = _cursor.getDouble(_cursorIndexOfTotalTurnover);
                        }
                        _item.setTotalTurnover(_tmpTotalTurnover);
                        final int _tmpItemType;
                        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                        _item.setItemType(_tmpItemType);
                        final int _tmpHashCode;
                        // Reading hash_code as an int keeps the number whole, because the bound
                        // value came from hashCode(), which is itself an int.
                        _tmpHashCode = _cursor.getInt(_cursorIndexOfHashCode);
                        _item.setHashCode(_tmpHashCode);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. call() reuses the captured _statement each
                    // time it runs, so only finalize releases it.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Runs only when the callable is finalized during garbage collection, not when the
                // LiveData stops being observed.
                _statement.release();
            }
        });
    }
}
