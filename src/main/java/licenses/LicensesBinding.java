/*
 * Holds one child view of a layout under two field names, so each screen reads the name that fits
 * its use.
 */
package licenses;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for layouts of a root and one child view: the list of the documents and navigator
 * screens, the image of UsaSelectableMapView. Each reader names the child by its use.
 */
public final class LicensesBinding {

  public final View recyclerView;
  public final View mapImage;

  public LicensesBinding(ConstraintLayout root, View child) {
    // root is not stored.
    this.recyclerView = child;
    // Both fields refer to the same view, so a change made through recyclerView shows through
    // mapImage.
    this.mapImage = child;
  }
}
