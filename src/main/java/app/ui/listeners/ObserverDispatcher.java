package app.ui.listeners;

import androidx.lifecycle.Observer;

import app.rides.RidesListFragment;
import app.ui.screens.BaseFragment;

import com.cybedex.driver2.model.api.Account;

/**
 * One observer serving two targets, chosen by kind. Kind 0 shows an Account on a
 * BaseBalanceFragment, and any other kind refreshes a RidesListFragment's list.
 */
public final class ObserverDispatcher implements Observer {

    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(final Object obj) {
        switch (kind) {
            case 0: {
                final BaseBalanceFragment fragment = (BaseBalanceFragment) this.target;
                final Account account = (Account) obj;
                fragment.bindAccount(account);
                return;
            }
            default: {
                final RidesListFragment fragment = (RidesListFragment) this.target;
                fragment.refreshList();
                return;
            }
        }
    }

    /**
     * The fragment must match kind, or the cast in onChanged throws at the first emission.
     */
    public ObserverDispatcher(final BaseFragment fragment, final int n) {
        this.kind = n;
        this.target = fragment;
    }
}
