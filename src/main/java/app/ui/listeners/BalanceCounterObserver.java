/*
 * Casts target to the screen its kind expects and updates that screen from each value. Kind 0
 * formats the available balance into the title text. Kind 1 passes the Counter to the ride request
 * view. Kind 2 calls loadCars on the cars screen when the add menu item arrives.
 */
package app.ui.listeners;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.cybedex.driver2.R;
import com.cybedex.driver2.model.Counter;
import com.cybedex.driver2.model.api.Balance;
import com.cybedex.driver2.ui.main.RideRequestActivity;

import app.binding.SwipeListWithActionBinding;
import formatting.CurrencyFormatter;

import settings.CarsFragment;

/**
 * Observer picked by kind: 0 shows the available balance on the balance transactions' screen; 1
 * shows the time left on the ride offer screen; 2 is the cars list's toolbar, whose add item
 * starts adding a car.
 */
public final class BalanceCounterObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public BalanceCounterObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            Balance balance = (Balance) value;
            SwipeListWithActionBinding binding = ((BalanceTransactionsFragment) target).getBinding();
            // A null balance before loading, or a null binding after the view is destroyed, leaves
            // the title as it is.
            if (balance != null && binding != null) {
                binding.titleText.setText(CurrencyFormatter.format(balance.getAvailable()));
            }
        } else if (kind == 1) {
            ((RideRequestActivity) target).binding.newRideRequestView.setCounter((Counter) value);
        } else if (kind == 2) {
            MenuItem item = (MenuItem) value;
            // Any other menu item, or null, is ignored.
            if (item != null && item.getItemId() == R.id.add_menu_item) {
                ((CarsFragment) target).loadCars();
            }
        }
    }
}
