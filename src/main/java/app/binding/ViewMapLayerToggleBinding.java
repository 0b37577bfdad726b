package app.binding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding for MapLayerToggleView (view_map_layer_toggle).
 */
public final class ViewMapLayerToggleBinding {

    public final SwitchMaterial layerSwitch;

    public ViewMapLayerToggleBinding(SwitchMaterial layerSwitch) {
        this.layerSwitch = layerSwitch;
    }
}
