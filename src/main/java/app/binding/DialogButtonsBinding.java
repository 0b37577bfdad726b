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
  public final AppCompatButton primaryButton;
  public final AppCompatButton secondaryButton;
  public final CustomTypefaceTextView titleText;

  /**
   * primaryButton holds footerButton and secondaryButton holds linkButton. image and featuredText
   * are accepted but not stored, so they cannot be reached here.
   */
  public DialogButtonsBinding(FrameLayout rootView, AppCompatImageView image,
      CustomTypefaceTextView titleText, AppCompatButton footerButton,
      CustomTypefaceTextView featuredText, AppCompatButton linkButton) {
    this.frameLayout = rootView;
    this.titleText = titleText;
    this.primaryButton = footerButton;
    this.secondaryButton = linkButton;
  }
}
