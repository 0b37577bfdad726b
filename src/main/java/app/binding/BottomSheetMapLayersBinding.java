package app.binding;

import android.widget.LinearLayout;

import com.cybedex.driver2.view.MapLayerToggleView;

/**
 * Binding for MapLayersBottomSheetDialog's content (bottom_sheet_dialog_map_layers).
 */
public final class BottomSheetMapLayersBinding {

    public final LinearLayout root;
    public final MapLayerToggleView surgeZones;
    public final MapLayerToggleView traffic;

    public BottomSheetMapLayersBinding(LinearLayout root, MapLayerToggleView surgeZones, MapLayerToggleView traffic) {
        this.root = root;
        this.surgeZones = surgeZones;
        this.traffic = traffic;
    }
}
