package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Message variant binding for inflated message layouts.
 */
public final class IconMessageBinding {

  public final CustomTypefaceTextView messageText;

  public IconMessageBinding(ConstraintLayout rootView, ImageView imageView,
      CustomTypefaceTextView messageText, CustomTypefaceTextView titleText) {
    // messageText holds the titleText argument. The messageText and imageView arguments are not
    // stored.
    this.messageText = titleText;
  }
}
