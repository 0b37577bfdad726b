/*
 * Reflects the observed location status on the home screen. The location view is shown for status
 * 0 and hidden for any other value, which also hides marker 0. The status is then passed to the
 * bottom sheet in every case.
 */
package app.driver;

import android.view.View;

import androidx.lifecycle.Observer;

import com.cybedex.common.ui.main.BaseMapActivity;
import com.cybedex.driver2.ui.main.MainActivity;

import java.util.Objects;

import app.binding.FragmentHomeBinding;

public final class LocationEnabledObserver implements Observer {
    public final HomeFragment fragment;

    public LocationEnabledObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        HomeFragment homeFragment = this.fragment;
        Integer status = (Integer) value;
        Objects.requireNonNull(homeFragment);
        // Unboxing here throws on a null status.
        if (status.intValue() != 0) {
            FragmentHomeBinding binding = homeFragment.binding;
            if (binding != null) {
                // Any nonzero status hides the status container and marker 0.
                binding.myLocation.setVisibility(View.GONE);
            }
            // The activity is cast to MainActivity and used as a BaseMapActivity. A fragment with
            // no activity yields null, and the marker step is skipped.
            BaseMapActivity baseMapActivity = (MainActivity) homeFragment.getActivity();
            if (baseMapActivity != null) {
                baseMapActivity.hideMarker(0);
            }
        } else {
            FragmentHomeBinding binding = homeFragment.binding;
            if (binding != null) {
                // Status 0 shows the status container.
                binding.myLocation.setVisibility(View.VISIBLE);
            }
        }
        homeFragment.binding.bottomSheet.setLocationEnabledStatus(status);
    }
}
