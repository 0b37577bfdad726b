/*
 * Shows a bottom sheet with surge-zone and traffic toggles whose on/off state comes from the
 * map-layer bitmask kept in AppPreferences. onCreateView inflates the toggles into the base sheet
 * and builds the binding. onViewCreated gets the shared preferences holder, gives each toggle its
 * bit, sets the switches from the stored mask and registers this sheet as their change listener.
 */
package app.signature;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.cybedex.driver2.R;
import com.cybedex.driver2.view.MapLayerToggleView;

import app.binding.BottomSheetMapLayersBinding;
import app.bottomsheet2.BottomSheetFragment;
import core.AppPreferences;

public class MapLayersBottomSheetDialog extends BottomSheetFragment implements MapLayerToggleView.OnLayerChangedListener {

    public BottomSheetMapLayersBinding binding;
    public AppPreferences layerSettings;

    public MapLayersBottomSheetDialog() {
        super(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            FrameLayout content = view.findViewById(R.id.items_view);
            // Both toggles are required; id names whichever lookup failed in the thrown exception.
            View contentView = inflater.inflate(R.layout.bottom_sheet_dialog_map_layers, content, false);
            content.addView(contentView);
            int id = R.id.surge_zones;
            MapLayerToggleView surgeZones = (MapLayerToggleView) ViewBindings.findChildViewById(contentView, R.id.surge_zones);
            if (surgeZones != null) {
                id = R.id.traffic;
                MapLayerToggleView traffic = (MapLayerToggleView) ViewBindings.findChildViewById(contentView, R.id.traffic);
                if (traffic != null) {
                    binding = new BottomSheetMapLayersBinding((LinearLayout) contentView, surgeZones, traffic);
                    return view;
                }
            }
            String resourceName = contentView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lazily create the shared preferences holder
        if (AppPreferences.instance == null) {
            // The second null check inside the lock keeps two threads that both passed the first
            // check from each creating a holder.
            synchronized (AppPreferences.class) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        layerSettings = AppPreferences.instance;
        // The keys must be set before the checks below read mapLayerKey. Each key is one bit of
        // the stored mask: with mapLayers 5 both switches start checked, with 4 only traffic, and
        // with 0 neither.
        binding.surgeZones.setMapLayerKey(1);
        binding.traffic.setMapLayerKey(4);
        int mapLayers = layerSettings.getMapLayers();
        MapLayerToggleView surgeZones = binding.surgeZones;
        surgeZones.binding.layerSwitch.setChecked((surgeZones.mapLayerKey & mapLayers) != 0);
        MapLayerToggleView traffic = binding.traffic;
        traffic.binding.layerSwitch.setChecked((mapLayers & traffic.mapLayerKey) != 0);
        // Listeners are attached last, after the switches already reflect the stored mask.
        binding.surgeZones.setOnLayerChangedListener(this);
        binding.traffic.setOnLayerChangedListener(this);
    }
}
