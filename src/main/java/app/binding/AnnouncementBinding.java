package app.binding;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.AnnouncementDividerView;
import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for announcement banner layouts.
 */
public final class AnnouncementBinding {

  public final ImageButton closeButton;
  public final AnnouncementDividerView divider;
  public final CustomTypefaceTextView messageText;

  /**
   * The three children are stored under their own names. The root ConstraintLayout is not kept.
   */
  public AnnouncementBinding(ConstraintLayout rootView, ImageButton closeButton,
      AnnouncementDividerView divider, CustomTypefaceTextView messageText) {
    this.closeButton = closeButton;
    this.divider = divider;
    this.messageText = messageText;
  }
}
