/*
 * Exposes the title, body and time texts of an announcement view as final fields for filling in.
 * The constructor takes them in body, time, title order, and all three share one type, so a call
 * that swaps them still compiles.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for summary rows with a header, image, value, and footer.
 */
public final class ViewAnnouncementBinding {

  public final CustomTypefaceTextView title;
  public final CustomTypefaceTextView body;
  public final CustomTypefaceTextView time;

  /**
   * Only the three texts are kept. rootView and icon are dropped, so the image cannot be
   * reached through this binding.
   */
  public ViewAnnouncementBinding(ConstraintLayout rootView, CustomTypefaceTextView body,
      ImageView icon, CustomTypefaceTextView time, CustomTypefaceTextView title) {
    this.body = body;
    this.time = time;
    this.title = title;
  }
}
