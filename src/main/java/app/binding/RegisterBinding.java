/*
 * Keeps final references to the QR code image and the country code view of the referral
 * registration screen. The root layout argument is accepted but not stored, and no QR image is
 * produced here.
 */
package app.binding;

import android.widget.LinearLayout;

import com.cybedex.common.view.CountryCodeView;
import com.cybedex.common.view.RoundedImageView;

/**
 * Views of fragment_referral_register: the registration link's QR code and the country that opens
 * the country picker.
 */
public final class RegisterBinding {

    public final RoundedImageView qrCodeImage;
    public final CountryCodeView countryCodeView;

    public RegisterBinding(LinearLayout root, RoundedImageView qrCodeImage, CountryCodeView countryCodeView) {
        this.qrCodeImage = qrCodeImage;
        this.countryCodeView = countryCodeView;
    }
}
