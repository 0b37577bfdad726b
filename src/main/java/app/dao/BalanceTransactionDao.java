package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.cybedex.driver2.model.TransactionItem;
import com.cybedex.driver2.model.api.Transaction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import v1.h_2;
import v1.q_2;
import v1.s_2;
import v1.v_2;
import x1.b_2;
import x1.c_2;
import y1.f_2;

/**
 * Stores TransactionItem rows in balance_transaction_items. The nested Transaction is kept as a
 * JSON string in the transaction column.
 */
public final class BalanceTransactionDao extends TransactionDao {
    public final q_2 database;

    public final h_2 insertAdapter;

    public final v_2 deleteAllStatement;

    public BalanceTransactionDao(final q_2 database) {
        this.database = database;
        this.insertAdapter = new h_2(database) {
            @Override
            public String c() {
                // nullif turns an id of 0 into NULL, so a new item does not have to supply its own
                // id. INSERT OR REPLACE replaces any row that conflicts with a unique key of the
                // new one.
                return "INSERT OR REPLACE INTO `balance_transaction_items` (`id`,`transaction`,`timestamp`,`date`,`total_turnover`,`item_type`,`hash_code`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void e(f_2 stmt, Object entity) {
                final TransactionItem value = (TransactionItem) entity;
                stmt.u0(1, value.getId());
                final Transaction _tmp = value.getTransaction();
                // Gson writes a null transaction as the JSON text null, which reads back as a null
                // Transaction.
                final String _tmp_1 = new Gson().toJson(_tmp);
                if (_tmp_1 == null) {
                    stmt.R(2);
                } else {
                    stmt.A(2, _tmp_1);
                }
                stmt.u0(3, value.getTimestamp());
                if (value.getDate() == null) {
                    stmt.R(4);
                } else {
                    stmt.A(4, value.getDate());
                }
                if (value.getTotalTurnover() == null) {
                    stmt.R(5);
                } else {
                    stmt.U(5, value.getTotalTurnover());
                }
                stmt.u0(6, value.getItemType());
                // The hash_code column gets value.hashCode(), computed at insert time. Reading
                // passes the stored number back through setHashCode().
                stmt.u0(7, value.hashCode());
            }
        };
        this.deleteAllStatement = new v_2(database) {
            @Override
            public String c() {
                final String _query = "DELETE FROM balance_transaction_items";
                return _query;
            }
        };
    }

    // Clears the table and inserts the given items in one transaction
    @Override
    public void replaceAll(final List<TransactionItem> transactions) {
        this.database.a();
        this.database.i();
        try {
            // The delete has to run before the insert; the other order would leave the table
            // empty. An empty list also leaves the table empty.
            deleteAll();
            insertAll(transactions);
            // Reached only when both steps return normally, while j() in the finally block runs on
            // every path.
            this.database.m();
        } finally {
            this.database.j();
        }
    }

    @Override
    public void deleteAll() {
        this.database.b();
        final f_2 _stmt = this.deleteAllStatement.a();
        this.database.a();
        this.database.i();
        try {
            _stmt.K();
            this.database.m();
        } finally {
            this.database.j();
            // The statement taken from deleteAllStatement.a() is handed back through d() even when
            // K() throws.
            this.deleteAllStatement.d(_stmt);
        }
    }

    @Override
    public Long[] insertAll(final List<TransactionItem> transaction) {
        this.database.b();
        this.database.a();
        this.database.i();
        try {
            Long[] _result = this.insertAdapter.h(transaction);
            this.database.m();
            return _result;
        } finally {
            this.database.j();
        }
    }

    @Override
    public LiveData<List<TransactionItem>> getAllTransactions() {
        final String _sql = "SELECT * FROM balance_transaction_items";
        final s_2 _statement = s_2.e(_sql, 0);
        return this.database.e.b(new String[]{"balance_transaction_items"}, false, new Callable<List<TransactionItem>>() {
            @Override
            public List<TransactionItem> call() throws Exception {
                final Cursor _cursor = c_2.a(database, _statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter.
                    final int _cursorIndexOfId = b_2.a(_cursor, "id");
                    final int _cursorIndexOfTransaction = b_2.a(_cursor, "transaction");
                    final int _cursorIndexOfTimestamp = b_2.a(_cursor, "timestamp");
                    final int _cursorIndexOfDate = b_2.a(_cursor, "date");
                    final int _cursorIndexOfTotalTurnover = b_2.a(_cursor, "total_turnover");
                    final int _cursorIndexOfItemType = b_2.a(_cursor, "item_type");
                    final int _cursorIndexOfHashCode = b_2.a(_cursor, "hash_code");
                    final List<TransactionItem> _result = new ArrayList<TransactionItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TransactionItem _item;
                        _item = new TransactionItem();
                        final int _tmpId;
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
                _statement.g();
            }
        });
    }
}
