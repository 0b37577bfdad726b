/*
 * Maps PaymentMethod objects to the payment_methods table column by column, storing each null
 * field as SQL NULL. Inserts go through one insertion adapter, and deletes go through two shared
 * statements that are acquired, bound, run and released on each call. replaceAll wraps deleteAll
 * and insertAll in an outer transaction so the table is swapped in one commit. getById reads a
 * single row on demand, while observeAll returns LiveData that re-runs its query whenever the
 * table changes.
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

import com.cybedex.driver2.model.api.PaymentMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores PaymentMethod rows in the payment_methods table. Every write runs between __db.beginTransaction() and
 * __db.endTransaction(), and setTransactionSuccessful() is reached only after the write returned without throwing.
 */
public final class PaymentMethodDaoImpl extends PaymentMethodDao {
  /**
   * All transactions and queries here run on this database, and every adapter and statement was
   * built against it.
   */
  public final RoomDatabase __db;

  /**
   * A raw EntityInsertionAdapter, so bind receives an Object and casts it; an item that is not a
   * PaymentMethod throws ClassCastException.
   */
  public final EntityInsertionAdapter __insertionAdapterOfPaymentMethod;

  /**
   * Acquired for each call and released after it, so the compiled DELETE is reused across calls.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Holds the DELETE with one placeholder that deleteById uses.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public PaymentMethodDaoImpl(RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfPaymentMethod = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that clashes with a uniqueness constraint on
        // payment_methods replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `payment_methods` (`id`,`payment_provider`,`payment_provider_key`,`payment_type`,`last_four`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object item) {
        // Placeholders 1 to 5 follow the column list above. A null field takes the bindNull branch, so no
        // position is left unbound. Only lastFour goes through bindLong.
        final PaymentMethod value = (PaymentMethod) item;
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPaymentProvider() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPaymentProvider());
        }
        if (value.getPaymentProviderKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPaymentProviderKey());
        }
        if (value.getPaymentType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPaymentType());
        }
        if (value.getLastFour() == null) {
          stmt.bindNull(5);
        } else {
          // lastFour is an Integer. The null branch above keeps a null value from being unboxed,
          // and a non-null value such as 1234 is widened to a long.
          stmt.bindLong(5, value.getLastFour());
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_methods";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_methods WHERE id =?";
        return _query;
      }
    };
  }

  /**
   * If insertAll throws, setTransactionSuccessful is skipped, so the delete is rolled back as well
   * and the old rows stay.
   */
  @Override
  public void replaceAll(List<PaymentMethod> things) {
    // deleteAll and insertAll both run inside this outer beginTransaction()/endTransaction() pair, and setTransactionSuccessful() is reached only if
    // both return. An empty list leaves the table empty.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The inner calls open nested transactions. Their setTransactionSuccessful commits nothing
      // until the outer endTransaction, and an inner one that ends without success makes the whole
      // outer transaction roll back.
      deleteAll();
      insertAll(things);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the main-thread check and the transaction begin. Nothing is bound, since
    // this DELETE has no placeholder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } catch (Throwable e) {
      // A failed delete ends the transaction without success, which rolls it back, and releases
      // the statement before the throwable is rethrown unchanged.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
      throw e;
    }
    // On the success path this ends the transaction, which commits it unless an outer transaction
    // such as replaceAll's is still open.
    __db.endTransaction();
    // On success, the shared statement is handed back for reuse.
    __preparedStmtOfDeleteAll.release(_stmt);
  }

  @Override
  public Long[] insertAll(List<PaymentMethod> things) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfPaymentMethod.insertAndReturnIdsArrayBox(things);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the main-thread check and the transaction begin.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id is bound through bindNull. In SQL, id = NULL matches no row, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } catch (Throwable e) {
      // Failure is handled as in deleteAll: roll back, release the statement, then rethrow.
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
      throw e;
    }
    __db.endTransaction();
    __preparedStmtOfDeleteById.release(_stmt);
  }

  @Override
  public PaymentMethod getById(String id) {
    final String _sql = "SELECT * FROM payment_methods WHERE id =?";
    // The 1 is the number of placeholders this query binds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound through bindNull. Since id = NULL matches no row, the lookup then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means there is no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so the column order of SELECT * does not matter; a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaymentProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_provider");
      final int _cursorIndexOfPaymentProviderKey = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_provider_key");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type");
      final int _cursorIndexOfLastFour = CursorUtil.getColumnIndexOrThrow(_cursor, "last_four");
      final PaymentMethod _result;
      // Only the first row is read, and no row gives null.
      if(_cursor.moveToFirst()) {
        // Each field is set through its setter after an isNull check, so every NULL column ends up
        // as a null field.
        _result = new PaymentMethod();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpPaymentProvider;
        if (_cursor.isNull(_cursorIndexOfPaymentProvider)) {
          _tmpPaymentProvider = null;
        } else {
          _tmpPaymentProvider = _cursor.getString(_cursorIndexOfPaymentProvider);
        }
        _result.setPaymentProvider(_tmpPaymentProvider);
        final String _tmpPaymentProviderKey;
        if (_cursor.isNull(_cursorIndexOfPaymentProviderKey)) {
          _tmpPaymentProviderKey = null;
        } else {
          _tmpPaymentProviderKey = _cursor.getString(_cursorIndexOfPaymentProviderKey);
        }
        _result.setPaymentProviderKey(_tmpPaymentProviderKey);
        final String _tmpPaymentType;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmpPaymentType = null;
        } else {
          _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _result.setPaymentType(_tmpPaymentType);
        final Integer _tmpLastFour;
        // getInt does not report NULL, so isNull is checked first and a NULL last_four stays null
        // instead of becoming a number.
        if (_cursor.isNull(_cursorIndexOfLastFour)) {
          _tmpLastFour = null;
        } else {
          _tmpLastFour = _cursor.getInt(_cursorIndexOfLastFour);
        }
        _result.setLastFour(_tmpLastFour);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and this single-use statement are both released in finally, even when reading a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PaymentMethod>> observeAll() {
    // ORDER BY id sorts ascending, and SQLite places NULL ids first.
    final String _sql = "SELECT * FROM payment_methods ORDER BY id";
    // Unlike in getById, this statement is kept by the callable below and reused on every
    // re-query; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only payment_methods is watched, with inTransaction false, so the callable re-runs after any
    // change to that table and the LiveData receives a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"payment_methods"}, false, new Callable<List<PaymentMethod>>() {
      @Override
      public List<PaymentMethod> call() throws Exception {
        // Each run opens a new cursor on the kept statement and closes it in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPaymentProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_provider");
          final int _cursorIndexOfPaymentProviderKey = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_provider_key");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type");
          final int _cursorIndexOfLastFour = CursorUtil.getColumnIndexOrThrow(_cursor, "last_four");
          // An empty table yields an empty list, never null.
          final List<PaymentMethod> _result = new ArrayList<PaymentMethod>(_cursor.getCount());
          // One PaymentMethod is built per row, in cursor order, which is ascending id.
          while(_cursor.moveToNext()) {
            final PaymentMethod _item;
            _item = new PaymentMethod();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpPaymentProvider;
            if (_cursor.isNull(_cursorIndexOfPaymentProvider)) {
              _tmpPaymentProvider = null;
            } else {
              _tmpPaymentProvider = _cursor.getString(_cursorIndexOfPaymentProvider);
            }
            _item.setPaymentProvider(_tmpPaymentProvider);
            final String _tmpPaymentProviderKey;
            if (_cursor.isNull(_cursorIndexOfPaymentProviderKey)) {
              _tmpPaymentProviderKey = null;
            } else {
              _tmpPaymentProviderKey = _cursor.getString(_cursorIndexOfPaymentProviderKey);
            }
            _item.setPaymentProviderKey(_tmpPaymentProviderKey);
            final String _tmpPaymentType;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmpPaymentType = null;
            } else {
              _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            }
            _item.setPaymentType(_tmpPaymentType);
            final Integer _tmpLastFour;
            // As in getById, a NULL last_four stays null.
            if (_cursor.isNull(_cursorIndexOfLastFour)) {
              _tmpLastFour = null;
            } else {
              _tmpLastFour = _cursor.getInt(_cursorIndexOfLastFour);
            }
            _item.setLastFour(_tmpLastFour);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the statement to Room's pool once the callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Long insert(PaymentMethod paymentMethod) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    // Inserts one method in its own transaction. If an outer transaction is open, the insert
    // commits only together with it.
    __db.beginTransaction();
    try {
      // The primitive long result is boxed, so the returned Long is never null.
      long _result = __insertionAdapterOfPaymentMethod.insertAndReturnId(paymentMethod);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
