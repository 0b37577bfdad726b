/*
 * Reacts to a layer switch by rebuilding the stored layer setting from both the surge zone and
 * traffic toggles of the dialog behind the view.
 */
package com.cybedex.driver2.view;

import android.widget.CompoundButton;

import app.signature.MapLayersBottomSheetDialog;

public class MapLayerToggleListener implements CompoundButton.OnCheckedChangeListener {

  public final MapLayerToggleView toggleView;

  public MapLayerToggleListener(MapLayerToggleView toggleView) {
    this.toggleView = toggleView;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    if (toggleView.callback == null) return;

    // The callback must be the layers dialog, or this cast throws ClassCastException; the new
    // state is read back from both toggles, not from the argument.
    MapLayersBottomSheetDialog dialog = (MapLayersBottomSheetDialog) toggleView.callback;
    dialog.layerSettings.setMapLayers(dialog.binding.surgeZones.getMapLayerState() + dialog.binding.traffic.getMapLayerState());
  }
}
