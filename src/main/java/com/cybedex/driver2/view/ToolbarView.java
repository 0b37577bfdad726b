/*
 * App bar showing ride statistics either as an earned amount with a prefix or as a ride count with
 * distance, plus a left button and a settings button. The constructor binds five required
 * children, throwing with the name of the first missing one, and gives this view to both click
 * listeners. setStats stores non-null stats and redraws. showRidesWithDistance is read only inside
 * updateValues, so changing it needs another call.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Stats;

import app.binding.ViewToolbarBinding;
import app.bottomsheet.ToolbarClickListener;
import formatting.CurrencyFormatter;
import androidx.viewbinding.ViewBindings;

public class ToolbarView extends AppBarLayout {

  public ViewToolbarBinding binding;

  public OnToolbarButtonClickListener buttonClickListener;
  public Stats stats;
  /**
   * Picks the display mode; the default false shows the amount.
   */
  public boolean showRidesWithDistance;

  public ToolbarView(Context context, AttributeSet attrs) {
    super(context, attrs);

    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_toolbar, this, false);
    addView(view);

    // Set before each lookup so the exception names the child that was not found.
    int id;
    id = R.id.field;
    CustomTypefaceTextView field = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, id);
    if (field != null) {
      id = R.id.left_button;
      AppCompatImageButton leftButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
      if (leftButton != null) {
        id = R.id.prefix;
        CustomTypefaceTextView prefix = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, id);
        if (prefix != null) {
          id = R.id.settings;
          AppCompatImageButton settingsButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
          if (settingsButton != null) {
            id = R.id.value;
            CustomTypefaceTextView value = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, id);
            if (value != null) {

              binding = new ViewToolbarBinding((ConstraintLayout) view, field, leftButton, prefix, settingsButton,
                  value);

              leftButton.setOnClickListener(new ToolbarClickListener(this));
              binding.settings.setOnClickListener(new ToolbarViewClickListener(this));
              return;
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  // Shows either the earned amount or the ride count with distance.
  public final void updateValues() {
    Stats stats = this.stats;
    if (stats == null) return;

    Double totalAmount = stats.getTotalAmount();
    Double totalDistance = stats.getTotalDistance();
    Integer totalRides = stats.getTotalRides();

    if (!showRidesWithDistance) {
      // Strips every "$" from the formatted amount; in this mode the separate prefix view is shown
      // beside it.
      String amountString = CurrencyFormatter.format(totalAmount).replace("$", "");
      binding.value.setText(amountString);
      // The prefix is visible only in amount mode. The rides mode hides it.
      binding.prefix.setVisibility(VISIBLE);
    } else {
      // Rides, then distance, fill the resource string's format arguments in that order.
      String valueString = getResources().getString(R.string.toolbar_value_number_of_rides_with_distance, totalRides, totalDistance);
      binding.value.setText(valueString);
      binding.prefix.setVisibility(GONE);
    }
  }

  public void setOnButtonClickListener(OnToolbarButtonClickListener listener) {
    buttonClickListener = listener;
  }

  public void setStats(Stats stats) {
    // A null argument keeps the earlier stats and skips the redraw.
    if (stats == null) return;
    this.stats = stats;
    updateValues();
  }

  public interface OnToolbarButtonClickListener {

  }
}
