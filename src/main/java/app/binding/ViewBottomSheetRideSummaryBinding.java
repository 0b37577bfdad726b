/*
 * Holds the amount, time, distance and ride type texts of the ride summary as final fields set
 * once. The constructor takes them as amount, distance, rideType, time, which differs from the
 * field order, so callers must follow the parameter list.
 */
package app.binding;

import android.widget.LinearLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_bottom_sheet_ride_summary: the ride's amount, distance, type and time.
 */
public final class ViewBottomSheetRideSummaryBinding {

  public final CustomTypefaceTextView amount;
  public final CustomTypefaceTextView time;
  public final CustomTypefaceTextView distance;
  public final CustomTypefaceTextView rideType;

  /**
   * Each text field takes the argument of the same name. rootView is not stored, so the row's
   * LinearLayout cannot be reached here.
   */
  public ViewBottomSheetRideSummaryBinding(LinearLayout rootView, CustomTypefaceTextView amount,
      CustomTypefaceTextView distance, CustomTypefaceTextView rideType,
      CustomTypefaceTextView time) {
    this.amount = amount;
    this.distance = distance;
    this.rideType = rideType;
    this.time = time;
  }
}
