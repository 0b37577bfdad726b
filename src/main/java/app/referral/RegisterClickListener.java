/*
 * Click handler on the register screen that opens ReferralCountryPickerFragment through the view
 * model's navigation LiveData, passing a bundle with a slide-in animation.
 */
package app.referral;

import android.os.Bundle;
import android.view.View;

import app.ui.screens.MapViewModel;

import com.cybedex.common.model.NavigationEvent;
import com.cybedex.driver2.R;

public final class RegisterClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    public RegisterClickListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public final void onClick(View view) {
        RegisterFragment registerFragment = this.fragment;
        // Read at click time, so a view model set on the fragment after this listener is created
        // still takes effect.
        MapViewModel mapViewModel = registerFragment.registerViewModel;
        // With no view model, the click does nothing. Otherwise it navigates to ReferralCountryPickerFragment with a
        // bundle carrying the slide animation resource.
        if (mapViewModel != null) {
            Class<ReferralCountryPickerFragment> destination = ReferralCountryPickerFragment.class;
            // bundleOf maps the key "animation" to the animation resource ID, stored as an int.
            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("animation", R.anim.fragment_slide_right));
            NavigationEvent event = new NavigationEvent(destination, bundle);
            mapViewModel.navigation.setValue(event);
        }
    }
}
