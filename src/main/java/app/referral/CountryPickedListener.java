package app.referral;

import app.credentials.StringTriple;
import app.ui.screens.BaseFragment;
import app.ui.screens.MapViewModel;

import com.cybedex.common.model.NavigationEvent;
import com.cybedex.common.view.CountryPickerView;

public final class CountryPickedListener implements CountryPickerView.OnCountrySelectedListener {
    public final Request2 fragment;

    public CountryPickedListener(Request2 request2) {
        this.fragment = request2;
    }

    @Override
    public final void onCountrySelected(StringTriple stringTriple) {
        // Publishes the picked triple before sending the navigation event, so the value is already
        // set when navigation is observed.
        BaseFragment baseFragment = this.fragment;
        baseFragment.viewModel.routeOverlay.setValue(stringTriple);
        MapViewModel mapViewModel = baseFragment.viewModel;
        // The event is built without a destination class.
        NavigationEvent event = new NavigationEvent();
        mapViewModel.navigation.setValue(event);
    }
}
