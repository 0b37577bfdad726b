/*
 * Displays a map of the USA that can switch to the drawable of a selected location. The
 * constructor inflates the layout through the base view's inflater, requires the map image child
 * and throws naming it if absent. setSelectedState then picks the image from the given item.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.driver2.R;

import app.ui.views.BaseView;
import licenses.LicensesBinding;
import app.location.LocationRepository;
import androidx.viewbinding.ViewBindings;

public class UsaSelectableMapView extends BaseView {

  public LicensesBinding binding;

  public UsaSelectableMapView(Context context, AttributeSet attrs) {
    super(context, attrs);

    View view = getLayoutInflater().inflate(R.layout.view_usa_selectable_map, this, false);
    addView(view);

    int id = R.id.map_image;
    AppCompatImageView mapImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
    if (mapImage != null) {
      binding = new LicensesBinding((ConstraintLayout) view, mapImage);
      return;
    } else {
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
  }

  public void setSelectedState(@Nullable LocationRepository.LocationItem item) {
    // Falls back to the plain map when no item or drawable is given.
    @DrawableRes int mapRes;
    // drawableRes is a reference type, so it is tested for null before unboxing into the int,
    // which would otherwise throw NullPointerException.
    if (item != null && item.drawableRes != null) {
      mapRes = item.drawableRes;
    } else mapRes = R.drawable.ic_usa_map;

    ((AppCompatImageView) binding.mapImage).setImageResource(mapRes);
  }
}
