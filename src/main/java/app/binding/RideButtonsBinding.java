/*
 * Holds final references to a ride's call, chat, navigation and options buttons so a caller can
 * attach click handlers; the root layout is accepted but not kept.
 */
package app.binding;

import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the ride action buttons (view_bottom_sheet_ride_buttons).
 */
public final class RideButtonsBinding {

  public final AppCompatImageButton call;
  public final AppCompatImageButton chat;
  /**
   * navigation is typed as a plain ImageButton, while the other three are AppCompat image buttons.
   */
  public final ImageButton navigation;
  public final AppCompatImageButton options;

  public RideButtonsBinding(ConstraintLayout rootView, AppCompatImageButton call,
      AppCompatImageButton chat, ImageButton navigation, AppCompatImageButton options) {
    this.call = call;
    this.chat = chat;
    this.navigation = navigation;
    this.options = options;
  }
}
