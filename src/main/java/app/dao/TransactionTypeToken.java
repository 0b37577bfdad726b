package app.dao;

import com.google.gson.reflect.TypeToken;
import com.cybedex.driver2.model.api.Transaction;

/**
 * TransactionDaoImpl uses this to read stored transaction JSON back into a Transaction.
 */
public class TransactionTypeToken extends TypeToken<Transaction> {
}
