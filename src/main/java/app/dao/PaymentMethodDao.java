/*
 * Declares payment method storage on top of BaseDao: a blocking lookup and deletion by id, a
 * LiveData list of all entries, and an insert returning a Long.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.cybedex.driver2.model.api.PaymentMethod;

import java.util.List;

import app.data.BaseDao;

public abstract class PaymentMethodDao extends BaseDao<PaymentMethod> {

    public abstract PaymentMethod getById(String id);

    public abstract void deleteById(String id);

    public abstract LiveData<List<PaymentMethod>> observeAll();

    public abstract Long insert(PaymentMethod paymentMethod);
}
