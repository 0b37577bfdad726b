/*
 * Keeps only two of its five constructor arguments: the root frame as frameLayout and the button
 * as actionButton.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for button-frame layouts.
 */
public final class ButtonFrameBinding {

  public final AppCompatButton actionButton;
  public final FrameLayout frameLayout;

  /**
   * badgeTxt, imageView and customTypefaceTextViewForDescription are accepted but not stored, so
   * callers can't reach them through this binding.
   */
  public ButtonFrameBinding(FrameLayout rootView, AppCompatImageView badgeTxt,
      CustomTypefaceTextView imageView, CustomTypefaceTextView customTypefaceTextViewForDescription,
      AppCompatButton button) {
    this.frameLayout = rootView;
    this.actionButton = button;
  }
}
