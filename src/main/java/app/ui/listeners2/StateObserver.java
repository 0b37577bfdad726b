/*
 * Observer with three behaviours chosen by kind. Kind 0 calls handleCompleted on a
 * MapViewModelHolder when true arrives. Kind 1 keeps MainActivity's mapLoaded flag in step with
 * whether the observed Integer is 2, and shifts the camera zoom each time the flag changes. Any
 * other kind loads a list of car types into AddCarPageTwoFragment, picks the first as the current
 * type, and creates or refreshes its CarTypeAdapter.
 */
package app.ui.listeners2;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.cybedex.common.ui.main.BaseMapActivity;
import com.cybedex.driver2.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import adapters.CarTypeAdapter;
import app.binding.AddCarPageTwoBinding;
import timber.log.Timber;
import selection.CarTypeSelectedListener;
import settings.AddCarPageTwoFragment;

public final class StateObserver implements Observer {
    // Selects which of the bundled handlers runs.
    public final int kind;
    public final Object target;

    public StateObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        int kind = this.kind;
        boolean flag = false;
        switch (kind) {
            case 0: {
                MapViewModelHolder holder = (MapViewModelHolder) this.target;
                Boolean enabled = (Boolean) o;
                // The value is unboxed for the test, so it must be non-null.
                if (enabled) {
                    holder.handleCompleted();
                    break;
                }
                break;
            }
            case 1: {
                // Declared as BaseMapActivity, so mapLoaded and googleMap are read through the
                // base type.
                BaseMapActivity activity = (MainActivity) this.target;
                Integer integer = (Integer) o;
                if (integer != null) {
                    if (integer.intValue() == 2) {
                        flag = true;
                    }
                    // The camera moves only when the state changes. Example: at zoom 15.0 with
                    // mapLoaded false, a value of 2 sets mapLoaded true and animates to 15.2, and
                    // a later 3 sets it false and goes back to 15.0. A null value changes nothing.
                    if (activity.mapLoaded != flag) {
                        activity.mapLoaded = flag;
                        GoogleMap map = activity.googleMap;
                        if (map != null) {
                            float zoom = map.getCameraPosition().zoom;
                            float newZoom = flag ? zoom + 0.2F : zoom - 0.2F;
                            activity.googleMap.animateCamera(CameraUpdateFactory.zoomTo(newZoom));
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                AddCarPageTwoFragment fragment = (AddCarPageTwoFragment) this.target;
                List list = (List) o;
                Timber.d("getCarTypesLiveData: carTypes=%s", list);
                if (list != null) {
                    // A non-null list replaces the field by reference, while a null list empties
                    // the current list in place.
                    fragment.carTypes = list;
                } else {
                    fragment.carTypes.clear();
                }
                // With an empty list, carType keeps whatever it held before.
                if (fragment.carTypes.size() > 0) {
                    fragment.carType = fragment.carTypes.get(0);
                }
                AddCarPageTwoBinding binding = fragment.binding;
                if (binding != null) {
                    CarTypeAdapter adapter = (CarTypeAdapter) fragment.presenter;
                    // The adapter is built only once, together with the selection listener, and
                    // later emissions reuse it.
                    if (adapter == null) {
                        (fragment.presenter = new CarTypeAdapter(fragment.carTypes, binding.carTypeList, fragment.carType)).listener = new CarTypeSelectedListener(fragment);
                    } else {
                        List types = fragment.carTypes;
                        // The adapter's old list is cleared and then replaced by a new ArrayList
                        // copied from fragment.carTypes, and notifyDataSetChanged redraws every
                        // row.
                        adapter.items.clear();
                        adapter.items = new ArrayList<>(types);
                        adapter.notifyDataSetChanged();
                    }
                    // refreshViews runs only while the binding exists.
                    fragment.refreshViews();
                    break;
                }
                break;
            }
        }
    }
}
