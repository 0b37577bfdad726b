/*
 * onCreateView inflates the page and builds a RegisterBinding from the QR image and the country
 * view, throwing if either is missing. onViewCreated then takes the activity-scoped
 * ReferralViewModel, observes its referral code and its routeOverlay country, and shows the US
 * until the model sends a country. The binding exists only between onCreateView and onDestroyView.
 */
package app.referral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import app.binding.RegisterBinding;
import app.ui.screens.BaseFragment;
import app.ui.screens.MapViewModel;
import app.util.CountryRepository;

import com.cybedex.common.view.CountryCodeView;
import com.cybedex.common.view.RoundedImageView;
import com.cybedex.driver2.R;

/**
 * The register page that follows the onboarding: the QR code of the registration link with the
 * driver's referral code, and the country, which opens the country picker (ReferralCountryPickerFragment).
 */
public class RegisterFragment extends BaseFragment {
    public static final int DEFAULT_VALUE;
    public RegisterBinding binding;
    public MapViewModel registerViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_referral_register, viewGroup, false);
        // i always holds the id currently being looked up, so a failed lookup names that view,
        // e.g. qr_code_image when the first lookup fails.
        int i = R.id.qr_code_image;
        RoundedImageView qrCodeImage = ViewBindings.findChildViewById(inflate, i);
        if (qrCodeImage != null) {
            i = R.id.country_code_view;
            CountryCodeView countryCodeView = ViewBindings.findChildViewById(inflate, i);
            if (countryCodeView != null) {
                // The cast requires the layout's root to be a LinearLayout.
                this.binding = new RegisterBinding((LinearLayout) inflate, qrCodeImage, countryCodeView);
                return inflate;
            }
        }
        // Reached only when a required child is missing; getResourceName turns the id in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not hold on to destroyed views; binding stays null until
        // the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Activity-scoped: the referral code comes from ReferralActivity, the picked country from
        // ReferralCountryPickerFragment.
        ReferralViewModel referralViewModel = new ViewModelProvider(requireActivity()).get(ReferralViewModel.class);
        bindViewModel(referralViewModel);
        // The same object is also kept as registerViewModel, under the MapViewModel type.
        this.registerViewModel = referralViewModel;
        // Both observers use the view lifecycle, so they stop with the view and never touch a null
        // binding after onDestroyView.
        referralViewModel.referralCode.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 0));
        // The US is shown first; a value routeOverlay already holds or sends later replaces it
        // once the view is started. requireContext means the fragment must be attached at this
        // point.
        this.binding.countryCodeView.setCountry(CountryRepository.findByCode(requireContext(), "US"));
        referralViewModel.routeOverlay.observe(getViewLifecycleOwner(), this.binding.countryCodeView::setCountry);
        this.binding.countryCodeView.setOnClickListener(new RegisterClickListener(this));
    }
}
