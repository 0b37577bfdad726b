/*
 * Forwards each list emitted by a LiveData to the owning transactions fragment. As a ListFragment,
 * that fragment copies the list into its adapter, refreshes it and toggles the empty view.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import app.ui.screens.ListFragment;

import java.util.List;

public final class ItemsObserver implements Observer {

    public final BalanceTransactionsFragment owner;

    @Override
    public final void onChanged(final Object obj) {
        final ListFragment fragment = this.owner;
        final List list = (List) obj;
        fragment.showItems(list);
    }

    public ItemsObserver(final BalanceTransactionsFragment balanceTransactionsFragment) {
        this.owner = balanceTransactionsFragment;
    }
}
