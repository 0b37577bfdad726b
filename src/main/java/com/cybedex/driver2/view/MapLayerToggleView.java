/*
 * Inflates the switch layout, labels the switch from the XML android:text and attaches
 * MapLayerToggleListener to it. getMapLayerState then turns the switch position into either
 * mapLayerKey or 0.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.cybedex.driver2.R;

/**
 * One map layer's switch in the map-layers sheet. The layer is a bit of the stored layer mask
 * (mapLayerKey); a change of the switch goes to the listener set on the view.
 */
public class MapLayerToggleView extends FrameLayout {

    public final Binding binding;
    /**
     * Stays 0 until setMapLayerKey is called. While it is 0, getMapLayerState returns 0 whether
     * the switch is on or off.
     */
    public int mapLayerKey;
    /**
     * Null until setOnLayerChangedListener is called.
     */
    public OnLayerChangedListener callback;

    public MapLayerToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_map_layer_toggle, this);
        binding = new Binding((SwitchCompat) findViewById(R.id.layer_switch));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            // The label comes from android:text in XML; without attrs the switch has no label.
            binding.layerSwitch.setText(a.getText(0));
            a.recycle();
        }
        // Attached in the constructor, after the label is set, so every later toggle reaches
        // MapLayerToggleListener.
        binding.layerSwitch.setOnCheckedChangeListener(new MapLayerToggleListener(this));
    }

    public void setMapLayerKey(int mapLayerKey) {
        this.mapLayerKey = mapLayerKey;
    }

    public void setOnLayerChangedListener(OnLayerChangedListener callback) {
        this.callback = callback;
    }

    /** This layer's bit while the switch is on, else 0. */
    public int getMapLayerState() {
        // For example, with mapLayerKey 4 a checked switch gives 4 and an unchecked one gives 0.
        return binding.layerSwitch.isChecked() ? mapLayerKey : 0;
    }

    /** Whoever keeps the layer mask (the map-layers sheet). */
    public interface OnLayerChangedListener {
    }

    public static final class Binding {
        public final SwitchCompat layerSwitch;

        public Binding(SwitchCompat layerSwitch) {
            this.layerSwitch = layerSwitch;
        }
    }
}
