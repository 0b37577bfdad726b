/*
 * Observer that acts by kind, and each branch casts target and value itself. Kind 0 applies one
 * Integer to both the bottom navigation and the toolbar visibility of a BaseLoginActivity. Kind 1
 * starts or stops RideManager location updates. Kind 2 scans a list of Integer codes for a
 * registration banner to open. Any other kind records a selected LocationItem on the first add-car
 * page, then refreshes its map, action button and views.
 */
package app.ui.listeners2;

import android.content.Intent;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;

import com.cybedex.common.ui.login.BaseLoginActivity;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.ui.registration.RegistrationBannerActivity;
import com.cybedex.driver2.view.UsaSelectableMapView;

import java.util.List;

import app.binding.AddCarPageOneBinding;
import app.location.LocationRepository;
import app.map.RideManager;
import settings.AddCarPageOneFragment;

public final class SelectionObserver implements Observer {
    // Selects which of the bundled handlers runs.
    public final int kind;
    public final Object target;

    public SelectionObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        int kind = this.kind;
        boolean flag = false;
        switch (kind) {
            case 0: {
                BaseLoginActivity activity = (BaseLoginActivity) this.target;
                Integer which = (Integer) o;
                // The same value sets both the bottom navigation and the toolbar.
                activity.setBottomNavVisibility(which);
                activity.setToolbarVisibility(which);
                break;
            }
            case 1: {
                RideManager manager = (RideManager) this.target;
                Integer integer = (Integer) o;
                // Polling runs only while the value is 2. Any other value, or null, removes the
                // pending heartbeatTask.
                if (integer != null && integer.intValue() == 2) {
                    manager.startLocationUpdates();
                } else {
                    manager.handler.removeCallbacks(manager.heartbeatTask);
                }
                break;
            }
            case 2: {
                MainActivity activity = (MainActivity) this.target;
                List list = (List) o;
                // list.size() is called without a null check, so kind 2 expects a non-null list.
                int size = list.size();
                int i = 0;
                // Opens the registration banner for the first entry equal to 1, 4 or 5.
                while (i < size) {
                    int index = i + 1;
                    Integer integer = (Integer) list.get(i);
                    // Example: for [3, 4, 5] the loop skips 3, matches 4 and opens the banner with
                    // id "4", and 5 is never reached. Null entries are skipped.
                    if (((integer != null && integer.intValue() == 1) || (integer != null && integer.intValue() == 4)) || (integer != null && integer.intValue() == 5)) {
                        Intent intent = new Intent(activity, RegistrationBannerActivity.class);
                        // The extra holds the code as a String, not an Integer.
                        intent.putExtra("id", String.valueOf(list.get(i)));
                        activity.startActivity(intent);
                        break;
                    }
                    i = index;
                }
                break;
            }
            default: {
                AddCarPageOneFragment fragment = (AddCarPageOneFragment) this.target;
                LocationRepository.LocationItem item = (LocationRepository.LocationItem) o;
                // The selection is stored first, since the button state below reads it from the
                // fragment.
                fragment.selectedLocation = item;
                AddCarPageOneBinding binding = fragment.binding;
                if (binding != null) {
                    UsaSelectableMapView mapView = binding.usaMap;
                    if (mapView != null) {
                        // A null item is passed to the map unchanged.
                        mapView.setSelectedState(item);
                    }
                }
                AddCarPageOneBinding binding1 = fragment.binding;
                if (binding1 != null) {
                    Button button = (AppCompatButton) binding1.actionButton;
                    if (button != null) {
                        // flag is always false here, so the button is enabled only when a location
                        // is selected.
                        button.setEnabled(fragment.selectedLocation != null ? true : flag);
                    }
                }
                // updateViews runs even when the binding is gone.
                fragment.updateViews();
                break;
            }
        }
    }
}
