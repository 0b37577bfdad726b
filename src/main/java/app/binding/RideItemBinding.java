/*
 * Gives the ride row's code final references to every view it may change: the accessibility icon,
 * the add button, the address, amount, distance, name and status texts, the arrival view, two
 * right arrows, the status bar and the top and middle line containers. Only the root layout is
 * left out.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.view.RideArrivedView;

/**
 * Views of a ride row (view_ride_item).
 */
public final class RideItemBinding {

  public final ImageView accessible;
  public final AppCompatImageButton addButton;
  public final CustomTypefaceTextView address;
  public final CustomTypefaceTextView amount;
  public final CustomTypefaceTextView distance;
  public final LinearLayout middleLine;
  public final CustomTypefaceTextView name;
  public final RideArrivedView rideArrivedView;
  /**
   * rightArrow and rightArrowAssigned are two separate image views; choosing which one shows is
   * left to the caller.
   */
  public final ImageView rightArrow;
  public final ImageView rightArrowAssigned;
  public final CustomTypefaceTextView status;
  /**
   * statusBar is a plain View here, while the rides-list row binding types its status bar as an
   * image view.
   */
  public final View statusBar;
  public final CustomTypefaceTextView time;
  public final LinearLayout topLine;

  public RideItemBinding(ConstraintLayout rootView, ImageView accessible,
      AppCompatImageButton addButton, CustomTypefaceTextView address,
      CustomTypefaceTextView amount, CustomTypefaceTextView distance, LinearLayout middleLine,
      CustomTypefaceTextView name, RideArrivedView rideArrivedView, ImageView rightArrow,
      ImageView rightArrowAssigned, CustomTypefaceTextView status, View statusBar,
      CustomTypefaceTextView time, LinearLayout topLine) {
    this.accessible = accessible;
    this.addButton = addButton;
    this.address = address;
    this.amount = amount;
    this.distance = distance;
    this.middleLine = middleLine;
    this.name = name;
    this.rideArrivedView = rideArrivedView;
    this.rightArrow = rightArrow;
    this.rightArrowAssigned = rightArrowAssigned;
    this.status = status;
    this.statusBar = statusBar;
    this.time = time;
    this.topLine = topLine;
  }
}
