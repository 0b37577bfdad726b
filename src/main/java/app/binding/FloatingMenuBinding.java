/*
 * Holds final references to the floating ride menu's views: the base button frame, the main and
 * call-rider action buttons, a ride control view, the phone numbers list and a progress spinner.
 * The constructor copies each argument once, without null checks. It drops the root layout, so the
 * menu's root cannot be reached through this binding.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.driver2.view.RideControlView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the floating ride menu (button_draggable_floating_menu).
 */
public final class FloatingMenuBinding {

  public final FrameLayout baseButtonView;
  public final FloatingActionButton callRiderButton;
  public final FloatingActionButton floatingActionButton;
  public final RideControlView floatingRideControlView;
  public final RecyclerView phoneNumbersList;
  public final ProgressBar spinner;

  public FloatingMenuBinding(ConstraintLayout rootView, FrameLayout baseButtonView,
      FloatingActionButton callRiderButton, FloatingActionButton floatingActionButton,
      RideControlView floatingRideControlView, RecyclerView phoneNumbersList, ProgressBar spinner) {
    this.baseButtonView = baseButtonView;
    this.callRiderButton = callRiderButton;
    this.floatingActionButton = floatingActionButton;
    this.floatingRideControlView = floatingRideControlView;
    this.phoneNumbersList = phoneNumbersList;
    this.spinner = spinner;
  }
}
