/*
 * Gives the rides-list row code final references to a row's texts (address, amount, distance,
 * name, ride id and time), its notes list, its arrival view and its status bar image. The root
 * layout and the top line container are accepted by the constructor but not stored, so a caller
 * must keep the row's root view itself.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.view.RideArrivedView;

/**
 * Views of one row of the rides list (view_ride_item_my_rides).
 */
public final class MyRidesItemBinding {

  public final CustomTypefaceTextView address;
  public final CustomTypefaceTextView amount;
  public final CustomTypefaceTextView distance;
  public final CustomTypefaceTextView name;
  /**
   * notesList is a nested list inside the row; any adapter or layout manager for it is set outside
   * this binding.
   */
  public final RecyclerView notesList;
  public final RideArrivedView rideArrivedView;
  public final CustomTypefaceTextView rideId;
  public final AppCompatImageView statusBar;
  public final CustomTypefaceTextView time;

  public MyRidesItemBinding(ConstraintLayout rootView, CustomTypefaceTextView address,
      CustomTypefaceTextView amount, CustomTypefaceTextView distance, CustomTypefaceTextView name,
      RecyclerView notesList, RideArrivedView rideArrivedView, CustomTypefaceTextView rideId,
      AppCompatImageView statusBar, CustomTypefaceTextView time, LinearLayout topLine) {
    this.address = address;
    this.amount = amount;
    this.distance = distance;
    this.name = name;
    this.notesList = notesList;
    this.rideArrivedView = rideArrivedView;
    this.rideId = rideId;
    this.statusBar = statusBar;
    this.time = time;
  }
}
