/*
 * Keeps only the phone number text view of a rider phone row; the root view passed in is not
 * stored.
 */
package app.widget;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of one rider phone number row (view_rider_phone_number).
 */
public final class RiderPhoneNumberBinding {

  public final CustomTypefaceTextView phoneNumber;

  public RiderPhoneNumberBinding(ConstraintLayout rootView, CustomTypefaceTextView phoneNumber) {
    this.phoneNumber = phoneNumber;
  }
}
