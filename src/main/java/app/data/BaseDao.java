/*
 * Declares bulk insert and delete for one row type and builds replaceAll from them, without
 * opening a transaction of its own.
 */
package app.data;

import java.util.List;

/**
 * The writes every DAO shares; each implementation runs them in its own transactions.
 */
public abstract class BaseDao<T> {

    public abstract Long[] insertAll(List<T> items);

    public abstract void deleteAll();

    /**
     * Deletes first, so an empty list leaves the table empty.
     */
    public void replaceAll(List<T> items) {
        deleteAll();
        insertAll(items);
    }
}
