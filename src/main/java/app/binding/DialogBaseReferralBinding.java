/*
 * Gives the referral dialog direct access to its picture, its two texts and its positive and
 * negative buttons, so the dialog can fill them and handle each choice without looking views up.
 */
package app.binding;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the referral dialog layout (dialog_base_referral): two buttons, an image, a title
 * and a subtitle. The root CardView is accepted but not stored.
 */
public final class DialogBaseReferralBinding {

  public final MaterialButton buttonNegative;
  public final MaterialButton buttonPositive;
  /**
   * The only image kept, so the picture can be changed in code for each message.
   */
  public final ImageView image;
  public final CustomTypefaceTextView subtitle;
  public final CustomTypefaceTextView title;

  public DialogBaseReferralBinding(CardView rootView, MaterialButton buttonNegative, MaterialButton buttonPositive,
      ImageView image, CustomTypefaceTextView subtitle, CustomTypefaceTextView title) {
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }
}
