/*
 * Holds one add-car row's views: the car type and colour texts, a description, a hint, an icon, a
 * check mark image and a Material switch. Only the constructor fills them.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding for AddCarItemView (view_add_car_item).
 */
public final class ViewAddCarItemBinding {

  public final CustomTypefaceTextView carColorTextview;
  public final AppCompatImageView check;
  public final CustomTypefaceTextView description;
  public final CustomTypefaceTextView hint;
  public final AppCompatImageView icon;
  /**
   * A SwitchMaterial is a CompoundButton, so its checked state and change listener come from that
   * class.
   */
  public final SwitchMaterial switchButton;
  public final CustomTypefaceTextView carTypeTextview;

  /**
   * There is no title field, so code that wants the title view must read carTypeTextview.
   */
  public ViewAddCarItemBinding(ConstraintLayout root, CustomTypefaceTextView carColorTextview,
      AppCompatImageView check, CustomTypefaceTextView description, CustomTypefaceTextView hint,
      AppCompatImageView icon, SwitchMaterial switchButton, CustomTypefaceTextView title) {
    // root is not stored; the title view is the row's car type text.
    this.carColorTextview = carColorTextview;
    this.check = check;
    this.description = description;
    this.hint = hint;
    this.icon = icon;
    this.switchButton = switchButton;
    this.carTypeTextview = title;
  }
}
