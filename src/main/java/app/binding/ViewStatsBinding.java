/*
 * Exposes the three value texts of the stats view (miles, rides and today's total) as final fields
 * set once. The title and the two containers are passed in but dropped, so they cannot be shown,
 * hidden or changed through this binding.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_stats: today's miles, rides and total.
 */
public final class ViewStatsBinding {

  public final CustomTypefaceTextView miles;
  public final CustomTypefaceTextView rides;
  public final CustomTypefaceTextView totalToday;

  public ViewStatsBinding(ConstraintLayout rootView, CustomTypefaceTextView miles,
      LinearLayout milesContainer, CustomTypefaceTextView rides,
      LinearLayout ridesContainer, CustomTypefaceTextView title,
      CustomTypefaceTextView totalToday) {
    // title and both container layouts are not stored.
    this.miles = miles;
    this.rides = rides;
    this.totalToday = totalToday;
  }
}
