package com.cybedex.driver2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.cybedex.driver2.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.binding.ViewMapLayerToggleBinding;
import app.ui.views.BaseView;

/**
 * One map layer's switch (view_map_layer_toggle), labelled by android:text. The layer is the bit
 * mapLayerKey of the map layers setting.
 */
public class MapLayerToggleView extends BaseView {

    /** Told of the switch's changes through MapLayerToggleListener. */
    public interface OnLayerChangedListener {
    }

    public ViewMapLayerToggleBinding binding;
    public int mapLayerKey;
    public OnLayerChangedListener callback;

    public MapLayerToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = getInflater().inflate(R.layout.view_map_layer_toggle, this, false);
        addView(rootView);
        SwitchMaterial layerSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.layer_switch);
        if (layerSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.layer_switch)));
        }
        binding = new ViewMapLayerToggleBinding(layerSwitch);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        layerSwitch.setText(a.getString(0));
        a.recycle();
        layerSwitch.setOnCheckedChangeListener(new MapLayerToggleListener(this));
    }

    public void setMapLayerKey(int mapLayerKey) {
        this.mapLayerKey = mapLayerKey;
    }

    public void setOnLayerChangedListener(OnLayerChangedListener callback) {
        this.callback = callback;
    }

    /** @return mapLayerKey when the switch is on, else 0. */
    public int getMapLayerState() {
        return binding.layerSwitch.isChecked() ? mapLayerKey : 0;
    }
}
