/*
 * Holds the root linear layout, the photo capture view and the scroll view handed to the
 * constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.PhotoCaptureView;

/**
 * Binding for photo-capture screens with content and capture surfaces.
 */
public final class PhotoCaptureScreenBinding {

  public final LinearLayout contentLayout;
  public final PhotoCaptureView photoCapture;
  public final ScrollView scrollView;

  /**
   * The root is exposed as contentLayout; hintText is accepted but not stored, so it can't be
   * reached through this binding.
   */
  public PhotoCaptureScreenBinding(LinearLayout rootView, PhotoCaptureView photoCapture,
      ScrollView scrollView, CustomTypefaceTextView hintText) {
    this.contentLayout = rootView;
    this.photoCapture = photoCapture;
    this.scrollView = scrollView;
  }
}
