/*
 * Keeps only the root layout and the schedule view out of the six views passed to the constructor.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cybedex.common.view.NoItemsView;
import com.cybedex.driver2.view.ScheduleView;

/**
 * Binding for schedule-driven list layouts.
 */
public final class ScheduleListBinding {

  public final ConstraintLayout rootLayout;
  public final ScheduleView scheduleView;

  /**
   * listView, noItemsView, swipeLayout and toolbarPlain are accepted but not stored, so the list
   * and refresh layout can't be reached through this binding.
   */
  public ScheduleListBinding(ConstraintLayout rootView, RecyclerView listView,
      NoItemsView noItemsView, ScheduleView scheduleView,
      SwipeRefreshLayout swipeLayout, ConstraintLayout toolbarPlain) {
    this.rootLayout = rootView;
    this.scheduleView = scheduleView;
  }
}
