/*
 * Keeps only the views a car row changes: its title, the line for year and plate, and the status
 * icon.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for CarItemView (view_car_item).
 */
public final class CarItemBinding {

  /**
   * The status image is the only image kept; the car picture itself cannot be reached through this
   * binding.
   */
  public final AppCompatImageView carStatus;
  public final CustomTypefaceTextView title;
  public final CustomTypefaceTextView yearPlate;

  public CarItemBinding(ConstraintLayout root, FrameLayout background, ImageView carImage,
      AppCompatImageView carStatus, ConstraintLayout cardCardLabel, FrameLayout imageLayout,
      CustomTypefaceTextView title, CustomTypefaceTextView yearPlate) {
    // root, background, carImage, cardCardLabel and imageLayout are not stored.
    this.carStatus = carStatus;
    this.title = title;
    this.yearPlate = yearPlate;
  }
}
