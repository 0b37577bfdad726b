/*
 * Keeps the two layer switches of the map layers sheet, surge zones and traffic, so the sheet can
 * set and read them. The root is not stored.
 */
package app.binding;

import android.widget.LinearLayout;

import com.cybedex.driver2.view.MapLayerToggleView;

/**
 * Views of bottom_sheet_dialog_map_layers: the surge zones and traffic switches.
 */
public final class BottomSheetMapLayersBinding {

    public final MapLayerToggleView surgeZones;
    public final MapLayerToggleView traffic;

    public BottomSheetMapLayersBinding(LinearLayout root, MapLayerToggleView surgeZones, MapLayerToggleView traffic) {
        this.surgeZones = surgeZones;
        this.traffic = traffic;
    }
}
