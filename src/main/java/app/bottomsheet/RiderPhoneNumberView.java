/*
 * Bottom-sheet row that inflates its layout, binds the one required phone number text and shows a
 * number formatted by CurrencyFormatter.formatPhoneNumber.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import app.ui.views.BaseView;
import app.widget.RiderPhoneNumberBinding;
import formatting.CurrencyFormatter;
import androidx.viewbinding.ViewBindings;

public class RiderPhoneNumberView extends BaseView {
    public RiderPhoneNumberBinding binding;

    public RiderPhoneNumberView(Context context) {
        super(context);

        final View view = getInflater().inflate(R.layout.view_rider_phone_number, this, false);
        addView(view);

        CustomTypefaceTextView phoneNumber = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.phone_number);
        if (phoneNumber == null) {
            // A missing phone number child fails construction with an exception naming the
            // resource.
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(R.id.phone_number)
            );
        }
        binding = new RiderPhoneNumberBinding((ConstraintLayout) view, phoneNumber);
    }

    /**
     * The raw number goes through the phone formatter before display, and each call replaces the
     * shown text.
     */
    public void setPhoneNumber(String phoneNumber) {
        ((CustomTypefaceTextView) binding.phoneNumber).setText(CurrencyFormatter.formatPhoneNumber(phoneNumber));
    }
}
