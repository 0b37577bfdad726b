/*
 * Inflates a layout whose root view is a CountryPickerView, binds the activity-scoped
 * ReferralViewModel, and hands each pick to a CountryPickedListener that holds this fragment.
 */
package app.referral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.ui.screens.BaseFragment;

import com.cybedex.common.view.CountryPickerView;
import com.cybedex.driver2.R;

/**
 * The country picker that the register page opens; the picked country goes back to it through
 * CountryPickedListener.
 */
public class ReferralCountryPickerFragment extends BaseFragment {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_referral_country_picker, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Scoping to the activity gives this fragment the same ReferralViewModel instance as
        // RegisterFragment. The cast on the next statement needs the layout's root to be a
        // CountryPickerView, or it throws ClassCastException.
        bindViewModel(new ViewModelProvider(requireActivity()).get(ReferralViewModel.class));
        ((CountryPickerView) view).setOnCountrySelectedListener(new CountryPickedListener(this));
    }
}
