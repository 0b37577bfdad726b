/*
 * Keeps the title, subtitle and two answer buttons of the yes/no dialog, along with the frame
 * inside the card, so a dialog can set its texts and handle each answer. The card root is passed
 * in but not stored.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of the yes/no dialog (dialog_base).
 */
public final class BaseDialogBinding {

  public final FrameLayout mainView;
  public final AppCompatButton noButton;
  public final CustomTypefaceTextView subtitle;
  public final CustomTypefaceTextView title;
  public final AppCompatButton yesButton;

  public BaseDialogBinding(CardView rootView, FrameLayout mainView, AppCompatButton noButton,
      CustomTypefaceTextView subtitle, CustomTypefaceTextView title, AppCompatButton yesButton) {
    this.mainView = mainView;
    this.noButton = noButton;
    this.subtitle = subtitle;
    this.title = title;
    this.yesButton = yesButton;
  }
}
