package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.cybedex.driver2.model.api.PaymentMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import v1.h_2;
import v1.q_2;
import v1.s_2;
import v1.v_2;
import x1.b_2;
import x1.c_2;
import y1.f_2;

/**
 * Stores PaymentMethod rows in the payment_methods table. Every write runs between __db.i() and
 * __db.j(), and m() is reached only after the write returned without throwing.
 */
public final class PaymentMethodDao2 extends PaymentMethodDao {
  public final q_2 __db;

  public final h_2 __insertionAdapterOfPaymentMethod;

  public final v_2 __preparedStmtOfDeleteAll;

  public final v_2 __preparedStmtOfDeleteById;

  public PaymentMethodDao2(q_2 __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfPaymentMethod = new h_2(__db) {
      @Override
      public String c() {
        // With INSERT OR REPLACE, a row that clashes with a uniqueness constraint on
        // payment_methods replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `payment_methods` (`id`,`payment_provider`,`payment_provider_key`,`payment_type`,`last_four`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void e(f_2 stmt, Object item) {
        // Placeholders 1 to 5 follow the column list above. A null field takes the R branch, so no
        // position is left unbound. Only lastFour goes through u0.
        final PaymentMethod value = (PaymentMethod) item;
        if (value.getId() == null) {
          stmt.R(1);
        } else {
          stmt.A(1, value.getId());
        }
        if (value.getPaymentProvider() == null) {
          stmt.R(2);
        } else {
          stmt.A(2, value.getPaymentProvider());
        }
        if (value.getPaymentProviderKey() == null) {
          stmt.R(3);
        } else {
          stmt.A(3, value.getPaymentProviderKey());
        }
        if (value.getPaymentType() == null) {
          stmt.R(4);
        } else {
          stmt.A(4, value.getPaymentType());
        }
        if (value.getLastFour() == null) {
          stmt.R(5);
        } else {
          stmt.u0(5, value.getLastFour());
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteAll = new v_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM payment_methods";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new v_2(__db) {
      @Override
      public String c() {
        final String _query = "DELETE FROM payment_methods WHERE id =?";
        return _query;
      }
    };
  }

  @Override
  public void replaceAll(List<PaymentMethod> things) {
    // deleteAll and insertAll both run inside this outer i()/j() pair, and m() is reached only if
    // both return. An empty list leaves the table empty.
    __db.a();
    __db.i();
    try {
      deleteAll();
      insertAll(things);
      __db.m();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteAll() {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.a();
    __db.i();
    try {
      _stmt.K();
      __db.m();
    } catch (Throwable e) {
      __db.j();
      __preparedStmtOfDeleteAll.d(_stmt);
      throw e;
    }
    __db.j();
    // On success, the flag a is cleared only when _stmt is the same object held in c.
    if (_stmt == __preparedStmtOfDeleteAll.c) {
      __preparedStmtOfDeleteAll.a.set(false);
    }
  }

  @Override
  public Long[] insertAll(List<PaymentMethod> things) {
    __db.b();
    __db.a();
    __db.i();
    try {
      Long[] _result = __insertionAdapterOfPaymentMethod.h(things);
      __db.m();
      return _result;
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteById(String id) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteById.a();
    // A null id is bound through R. In SQL, id = NULL matches no row, so nothing is deleted.
    if (id == null) {
      _stmt.R(1);
    } else {
      _stmt.A(1, id);
    }
    __db.a();
    __db.i();
    try {
      _stmt.K();
      __db.m();
    } catch (Throwable e) {
      __db.j();
      __preparedStmtOfDeleteById.d(_stmt);
      throw e;
    }
    __db.j();
    if (_stmt == __preparedStmtOfDeleteById.c) {
      __preparedStmtOfDeleteById.a.set(false);
    }
  }

  @Override
  public PaymentMethod getById(String id) {
    final String _sql = "SELECT * FROM payment_methods WHERE id =?";
    final s_2 _statement = s_2.e(_sql, 1);
    int _argIndex = 1;
    // A null id is bound through R. Since id = NULL matches no row, the lookup then returns null.
    if (id == null) {
      _statement.R(_argIndex);
    } else {
      _statement.A(_argIndex, id);
    }
    __db.b();
    final Cursor _cursor = c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "id");
      final int _cursorIndexOfPaymentProvider = b_2.a(_cursor, "payment_provider");
      final int _cursorIndexOfPaymentProviderKey = b_2.a(_cursor, "payment_provider_key");
      final int _cursorIndexOfPaymentType = b_2.a(_cursor, "payment_type");
      final int _cursorIndexOfLastFour = b_2.a(_cursor, "last_four");
      final PaymentMethod _result;
      // Only the first row is read, and no row gives null.
      if(_cursor.moveToFirst()) {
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
      _cursor.close();
      _statement.g();
    }
  }

  @Override
  public LiveData<List<PaymentMethod>> getAll() {
    // ORDER BY id sorts ascending, and SQLite places NULL ids first.
    final String _sql = "SELECT * FROM payment_methods ORDER BY id";
    final s_2 _statement = s_2.e(_sql, 0);
    return __db.e.b(new String[]{"payment_methods"}, false, new Callable<List<PaymentMethod>>() {
      @Override
      public List<PaymentMethod> call() throws Exception {
        final Cursor _cursor = c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.a(_cursor, "id");
          final int _cursorIndexOfPaymentProvider = b_2.a(_cursor, "payment_provider");
          final int _cursorIndexOfPaymentProviderKey = b_2.a(_cursor, "payment_provider_key");
          final int _cursorIndexOfPaymentType = b_2.a(_cursor, "payment_type");
          final int _cursorIndexOfLastFour = b_2.a(_cursor, "last_four");
          // An empty table yields an empty list, never null.
          final List<PaymentMethod> _result = new ArrayList<PaymentMethod>(_cursor.getCount());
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
        _statement.g();
      }
    });
  }

  @Override
  public Long insert(PaymentMethod paymentMethod) {
    __db.b();
    __db.a();
    __db.i();
    try {
      // The primitive long result is boxed, so the returned Long is never null.
      long _result = __insertionAdapterOfPaymentMethod.g(paymentMethod);
      __db.m();
      return _result;
    } finally {
      __db.j();
    }
  }
}
