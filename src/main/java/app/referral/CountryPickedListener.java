/*
 * Forwards a country chosen in the picker to the fragment's view model: the triple goes into
 * routeOverlay, then a NavigationEvent built without arguments goes into navigation.
 */
package app.referral;

import app.credentials.StringTriple;
import app.ui.screens.BaseFragment;
import app.ui.screens.MapViewModel;

import com.cybedex.common.model.NavigationEvent;
import com.cybedex.common.view.CountryPickerView;

public final class CountryPickedListener implements CountryPickerView.OnCountrySelectedListener {
    public final ReferralCountryPickerFragment fragment;

    public CountryPickedListener(ReferralCountryPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCountrySelected(StringTriple stringTriple) {
        BaseFragment baseFragment = this.fragment;
        int defaultValue = ReferralCountryPickerFragment.DEFAULT_VALUE;
        baseFragment.viewModel.routeOverlay.setValue(stringTriple);
        MapViewModel mapViewModel = baseFragment.viewModel;
        NavigationEvent event = new NavigationEvent();
        // Set after routeOverlay, so observers reacting to this event already see the new country
        // value.
        mapViewModel.navigation.setValue(event);
    }
}
