/*
 * Keeps the title, subtitle and yes and no buttons of the delete-account dialog, the same four
 * controls the yes/no dialog binding keeps, so the dialog can set its texts and act on the answer.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for the delete-account confirmation (dialog_delete_account).
 */
public final class DeleteAccountBinding {

  public final AppCompatButton noButton;
  public final CustomTypefaceTextView subtitle;
  public final CustomTypefaceTextView title;
  /**
   * Reached directly, so confirming the deletion is wired to this button alone.
   */
  public final AppCompatButton yesButton;

  public DeleteAccountBinding(CardView root, AppCompatImageView imagePhone, FrameLayout mainView,
      AppCompatButton noButton, CustomTypefaceTextView subtitle, CustomTypefaceTextView title,
      AppCompatButton yesButton) {
    // root, imagePhone and mainView are not stored.
    this.noButton = noButton;
    this.subtitle = subtitle;
    this.title = title;
    this.yesButton = yesButton;
  }
}
