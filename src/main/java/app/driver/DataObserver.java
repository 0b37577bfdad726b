/*
 * Observes two kinds of live data through one class, chosen by type. Type 0 sends a pending-ride
 * list to the home bottom sheet, and any other type shows the selected navigator's name on the
 * settings screen. The target is cast per type, so it must be the matching fragment.
 */
package app.driver;

import androidx.lifecycle.Observer;

import com.cybedex.common.view.SettingsItemView;
import com.cybedex.driver2.model.Navigator;

import java.util.List;

import account.AccountFragment;
import app.binding.SettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import settings.SettingsFragment;

public final class DataObserver implements Observer {
    public final int type;
    public final Object target;

    public DataObserver(AccountFragment owner, int type) {
        this.type = type;
        this.target = owner;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) this.target;
                List list = (List) value;
                // The list is passed through unchanged, including when it is null.
                homeFragment.binding.bottomSheet.setPendingRides(list);
                break;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Navigator navigator = (Navigator) value;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Timber.d("setSelectedNavigator: onChanged");
                // A null navigator clears the subtitle to an empty string, and a missing binding
                // or view skips the update.
                String str = navigator != null ? navigator.getName() : "";
                SettingsBinding settingsBinding = settingsFragment.binding;
                if (settingsBinding != null) {
                    SettingsItemView settingsItemView = settingsBinding.navigation;
                    if (settingsItemView != null) {
                        settingsItemView.setSubtitle2(str);
                    }
                }
                break;
        }
    }
}
