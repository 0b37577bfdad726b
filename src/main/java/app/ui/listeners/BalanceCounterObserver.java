package app.ui.listeners;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.cybedex.driver2.R;

import settings.CarsFragment;

/**
 * Observer picked by kind: 2 is the cars list's toolbar, whose add item starts adding a car.
 * (Kinds 0 and 1, the balance and the ride request counter, belong to those screens.)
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
        if (kind == 2) {
            MenuItem item = (MenuItem) value;
            if (item != null && item.getItemId() == R.id.add_menu_item) {
                ((CarsFragment) target).loadCars();
            }
        }
    }
}
