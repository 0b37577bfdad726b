package app.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for dialog-style layouts that combine an icon, title, buttons, and message.
 */
public final class DialogButtonsBinding {

  public final FrameLayout frameLayout;
  public final AppCompatButton noButton;
  public final AppCompatButton yesButton;
  public final CustomTypefaceTextView listOfAgreements;

  /**
   * illustration and subtitle are accepted but not stored, so they cannot be reached here.
   */
  public DialogButtonsBinding(FrameLayout rootView, AppCompatImageView illustration,
      CustomTypefaceTextView listOfAgreements, AppCompatButton noButton,
      CustomTypefaceTextView subtitle, AppCompatButton yesButton) {
    this.frameLayout = rootView;
    this.listOfAgreements = listOfAgreements;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }
}
