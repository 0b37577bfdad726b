/*
 * The constructor accepts the layout's root and its views but stores none of them. An instance
 * therefore holds nothing, and callers must keep the views they pass in.
 */
package binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cybedex.common.view.NoItemsView;

/**
 * Views of the next rides list (fragment_rides_next). NextRidesFragment hands each view to its
 * base class itself, so none is kept here.
 */
public final class NextRidesBinding {

  public NextRidesBinding(ConstraintLayout rootView, AppCompatButton addCarButton,
      RecyclerView listContainer, LinearLayout noCarsLayout, NoItemsView noItemsNoCar,
      NoItemsView noRidesView, SwipeRefreshLayout swipeRefreshLayout) {
  }
}
