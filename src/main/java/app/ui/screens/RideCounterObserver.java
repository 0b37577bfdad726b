/*
 * LiveData observer switching on kind to fix owner and value types: 0 finishes the activity when
 * the value is false, 1 binds a pending ride into the details sheet, and any other kind spreads a
 * Counter over the home screen's bottom sheet and ride control view. Casts are unchecked, so
 * owner, kind and value type must match.
 */
package app.ui.screens;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Observer;

import app.binding.FragmentHomeBinding;
import app.bottomsheet.RideProgressView;

import com.cybedex.common.ui.base.BaseComponentActivity;
import com.cybedex.driver2.model.Counter;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.view.BottomSheetLayout;

import app.driver.HomeFragment;

import app.signature.RideDetailsSheet;

public class RideCounterObserver implements Observer {
    public final Object owner;
    public final int kind;

    public RideCounterObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        switch(kind) {
        case 0: {
            Activity activity = (BaseComponentActivity) owner;
            Boolean active = (Boolean) value;
            // Null and true leave the activity open; only an explicit false finishes it.
            if (active != null && !active) {
                activity.finish();
            }
            return;
        }
        case 1: {
            RideDetailsSheet sheet = (RideDetailsSheet) owner;
            PendingRide ride = (PendingRide) value;
            sheet.bindRide(ride);
            return;
        }
        default: {
            HomeFragment home = (HomeFragment) owner;
            Counter counter = (Counter) value;
            FragmentHomeBinding binding = home.binding;
            if (binding != null) {
                BottomSheetLayout sheet = binding.bottomSheet;
                // The counter is stored on the sheet even when null, replacing the old one; the
                // progress scan runs only with both a counter and an adapter.
                sheet.counter = counter;
                if (counter != null && sheet.getAdapter() != null) {
                    // Update the first progress view found in the sheet
                    for (int i = 0; i < sheet.getAdapter().getItemCount(); i++) {
                        View view = sheet.getAdapter().getItemView(i);
                        if (view instanceof RideProgressView) {
                            ((RideProgressView) view).setTimerProgress(sheet.counter.getEnd(), sheet.counter.getProgress());
                            break;
                        }
                    }
                }
                home.binding.rideControlView.setCounter(counter);
            }
            return;
        }
        }
    }
}
