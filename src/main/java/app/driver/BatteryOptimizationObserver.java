/*
 * Forwards whether battery optimizations are ignored to the home screen's bottom sheet whenever
 * the observed value changes. Null values are skipped, and a null fragment throws at
 * requireNonNull.
 */
package app.driver;

import androidx.lifecycle.Observer;

import java.util.Objects;

public final class BatteryOptimizationObserver implements Observer {
    public final HomeFragment fragment;

    public BatteryOptimizationObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        HomeFragment homeFragment = this.fragment;
        Boolean boolValue = (Boolean) value;
        Objects.requireNonNull(homeFragment);
        if (boolValue != null) {
            homeFragment.binding.bottomSheet.setIsIgnoringBatteryOptimizations(boolValue.booleanValue());
        }
    }
}
