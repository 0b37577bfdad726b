/*
 * Declares, on top of BaseDao, an observable list of all stored transaction items.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.cybedex.driver2.model.TransactionItem;

import java.util.List;

import app.data.BaseDao;

public abstract class TransactionDao extends BaseDao<TransactionItem> {
    public abstract LiveData<List<TransactionItem>> getAllTransactions();
}
