package app.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for rows that show title texts and image buttons.
 */
public final class ImageButtonRowBinding {

  public final AppCompatImageButton closeButton;
  public final CustomTypefaceTextView subtitleText;
  public final CustomTypefaceTextView titleText;

  /**
   * typefaceTextView and addNewCarButton are accepted but not stored. closeButton is the second
   * image-button argument, not the first.
   */
  public ImageButtonRowBinding(ConstraintLayout rootView, CustomTypefaceTextView typefaceTextView,
      AppCompatImageButton addNewCarButton, CustomTypefaceTextView titleText,
      AppCompatImageButton closeButton, CustomTypefaceTextView subtitleText) {
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.subtitleText = subtitleText;
  }
}
