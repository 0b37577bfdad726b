/*
 * Observer with two targets picked by kind. Kind 0 reacts to the balance screen's selected tab;
 * any other kind applies map layer flags to the main activity's map. The target is stored as
 * Object and cast per case, so the kind must match the target type.
 */
package app.ui.listeners;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.binding.BalanceTabsBinding;
import app.databinding.FragmentBalanceBinding;
import timber.log.Timber;
import app.rides.RideDetailsFragment;
import app.ui.screens.MapViewModel;

import com.cybedex.common.model.ActivityToolbar;
import com.cybedex.common.ui.main.BaseMapActivity;
import com.cybedex.driver2.ui.main.MainActivity;

import java.util.List;

public final class TabObserver implements Observer {

    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(final Object obj) {
        switch (kind) {
            case 0: {
                final BalanceFragment fragment = (BalanceFragment) this.target;
                final Integer tab = (Integer) obj;
                Timber.d("getSelectedTabLiveData: tab=" + tab);
                // Any tab other than index 2 triggers cleanup. A null tab or tab 2 leaves
                // everything in place.
                if (tab != null && tab.intValue() != 2) {
                    final List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
                    // One top fragment is removed for each RideDetailsFragment among the children,
                    // then one more after the loop. Example: with two ride details children,
                    // removeTopFragment runs three times.
                    for (Fragment child : fragments) {
                        Timber.d("cleanupAllTopFragments: fragment=" + child);
                        if (child instanceof RideDetailsFragment) {
                            fragment.removeTopFragment();
                        }
                    }
                    fragment.removeTopFragment();
                    final FragmentBalanceBinding binding = fragment.binding;
                    if (binding != null) {
                        final BalanceTabsBinding toolbarBinding = (BalanceTabsBinding) binding.toolbarBinding;
                        final CoordinatorLayout layout;
                        if (toolbarBinding == null) {
                            layout = null;
                        } else {
                            layout = toolbarBinding.container;
                        }
                        if (layout != null) {
                            // While the binding exists, the toolbar container is hidden with GONE.
                            // An ActivityToolbar built from null is then published to the map view
                            // model's toolbar LiveData.
                            layout.setVisibility(View.GONE);
                        }
                        final ActivityToolbar toolbar = new ActivityToolbar(null);
                        final MapViewModel viewModel = fragment.mapViewModel;
                        if (viewModel != null) {
                            viewModel.toolbar.setValue(toolbar);
                        }
                    }
                }
                return;
            }
            default: {
                final BaseMapActivity activity = (MainActivity) this.target;
                final Integer mapLayers = (Integer) obj;
                // A null value leaves the traffic layer as it is. Otherwise traffic is on exactly
                // when the mask value 4 is set: flags 5 turn it on, and flags 3 turn it off.
                if (mapLayers != null) {
                    // Bit 4 of the layer flags turns the traffic layer on.
                    activity.googleMap.setTrafficEnabled((mapLayers.intValue() & 4) != 0);
                }
                return;
            }
        }
    }

    public TabObserver(final Object target, final int n) {
        this.kind = n;
        this.target = target;
    }
}
