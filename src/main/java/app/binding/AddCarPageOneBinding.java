/*
 * Keeps the views of the first add-car step: the button that moves on, two choice rows named for
 * the current location and a manual location, and the selectable map of states.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.view.AddCarItemView;
import com.cybedex.driver2.view.UsaSelectableMapView;

/**
 * Binding for add-car step 1, the state (fragment_settings_add_car_page_one).
 */
public final class AddCarPageOneBinding {

  /**
   * Unlike the page title, the root is stored, so the whole step can be reached from the binding.
   */
  public final ConstraintLayout root;
  public final AppCompatButton actionButton;
  public final AddCarItemView currentLocation;
  public final AddCarItemView manualLocation;
  /**
   * Typed as the selectable map view, so callers can use its selection methods directly.
   */
  public final UsaSelectableMapView usaMap;

  public AddCarPageOneBinding(ConstraintLayout root, AppCompatButton actionButton, AddCarItemView currentLocation,
      AddCarItemView manualLocation, CustomTypefaceTextView pageTitle, UsaSelectableMapView usaMap) {
    // pageTitle is not stored.
    this.root = root;
    this.actionButton = actionButton;
    this.currentLocation = currentLocation;
    this.manualLocation = manualLocation;
    this.usaMap = usaMap;
  }
}
