/*
 * Constants for the demand heatmap and the map's starting camera.
 */
package heatmap;

import android.graphics.Color;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * The demand heatmap's colours (low to high demand) and the camera that the map starts with before
 * any position is saved.
 */
public final class GradientColors {
    public static final int[] COLORS_CUSTOM = {Color.rgb(255, 214, 0), Color.rgb(255, 128, 0), Color.rgb(221, 28, 28)};
    /**
     * Same length as COLORS_CUSTOM and increasing. Each start point belongs to the colour at the
     * same index, so 0.6 belongs to the second colour.
     */
    public static final float[] START_POINTS_CUSTOM = {0.2f, 0.6f, 1f};
    /**
     * Used only until a camera position has been saved.
     */
    public static final CameraPosition defaultCameraPosition = CameraPosition.fromLatLngZoom(new LatLng(39.83, -98.58), 4f);
}
