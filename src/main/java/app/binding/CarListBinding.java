/*
 * Holds the root scroll view, the car item view and the recycler list passed to the constructor,
 * one field per argument.
 */
package app.binding;

import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.driver2.view.CarItemView;

/**
 * Binding for car lists.
 */
public final class CarListBinding {

  public final CarItemView carItem;
  public final RecyclerView listView;
  public final ScrollView scrollView;

  /**
   * The root arrives as rootView and is exposed as scrollView.
   */
  public CarListBinding(ScrollView rootView, CarItemView carItem, RecyclerView listView) {
    this.scrollView = rootView;
    this.carItem = carItem;
    this.listView = listView;
  }
}
