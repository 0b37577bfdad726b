/*
 * Stores four views given to the constructor in plain Object fields, so callers must cast them
 * back to a view type before use; the root view group is not kept.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Binding for image overlay layouts rendered as stacked root/image/overlay views.
 */
public final class ImageOverlayBinding {

  /**
   * These fields are typed Object although the constructor receives ViewGroup, ImageView and View
   * arguments.
   */
  public final Object bottomApplication;
  public final Object bottomProfile;
  public final Object bottomSystem;
  public final Object editPhoto;

  public ImageOverlayBinding(ViewGroup rootView, ViewGroup bottomProfile, ImageView editPhoto,
      View bottomApplication, View bottomSystem) {
    this.bottomProfile = bottomProfile;
    this.editPhoto = editPhoto;
    this.bottomApplication = bottomApplication;
    this.bottomSystem = bottomSystem;
  }
}
