/*
 * Holds final references to the ride options sheet's cancellation reasons container, the rider and
 * support option rows, and two text views, subtitle and title2. The sheet's root layout is
 * accepted but not kept.
 */
package app.binding;

import android.widget.LinearLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.view.BottomSheetOptionsItemView;

/**
 * Views of the ride options sheet (bottom_sheet_dialog_ride_options).
 */
public final class RideOptionsBinding {

  /**
   * cancellationReasonsLayout is a plain linear layout with no adapter, so any reason rows are
   * added to it as child views.
   */
  public final LinearLayout cancellationReasonsLayout;
  public final BottomSheetOptionsItemView rider;
  public final CustomTypefaceTextView subtitle;
  public final BottomSheetOptionsItemView support;
  public final CustomTypefaceTextView title2;

  public RideOptionsBinding(LinearLayout rootView, LinearLayout cancellationReasonsLayout,
      BottomSheetOptionsItemView rider, CustomTypefaceTextView subtitle,
      BottomSheetOptionsItemView support, CustomTypefaceTextView title2) {
    this.cancellationReasonsLayout = cancellationReasonsLayout;
    this.rider = rider;
    this.subtitle = subtitle;
    this.support = support;
    this.title2 = title2;
  }
}
