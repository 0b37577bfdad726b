/*
 * Shows a heatmap tile overlay built from the HeatmapPoint list and resizes its blur radius each
 * time the camera settles. setGoogleMap must come first: it registers this view as the map's
 * camera-idle listener, and updateHeatmap does nothing without a map. updateHeatmap creates the
 * tile provider and overlay on its first run and only swaps the weighted data on later runs; a
 * null or empty list removes both. onCameraIdle forwards the camera position to an optional
 * listener, derives the radius from the zoom and hides the overlay when every point is already on
 * screen. The radius field is shared: onCameraIdle writes it and updateHeatmap applies it.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.heatmaps.Gradient;
import com.google.maps.android.heatmaps.HeatmapTileProvider;
import com.google.maps.android.heatmaps.WeightedLatLng;
import com.cybedex.common.model.api.HeatmapPoint;

import java.util.ArrayList;
import java.util.List;

import heatmap.GradientColors;

public class DrawOverlayMapView extends MapView implements GoogleMap.OnCameraIdleListener {

    public interface CameraIdleListener {
        void onCameraIdle(CameraPosition cameraPosition);
    }

    public GoogleMap googleMap;
    public CameraIdleListener cameraIdleListener;
    /**
     * Raw zoom from the previous camera-idle that had an active overlay; null until then, so the
     * first such event never counts as an unchanged zoom.
     */
    public Float lastZoom;
    /**
     * Radius in pixels for HeatmapTileProvider; 50 is also what the zoom formula in onCameraIdle
     * gives at zoom 13 and above.
     */
    public int radius = 50;

    public DrawOverlayMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<HeatmapPoint> heatmapPoints;
    public HeatmapTileProvider tileProvider;
    public TileOverlay tileOverlay;

    private int getNumberOfPointsInBounds() {
        if (googleMap == null) return 0;
        if (heatmapPoints == null || heatmapPoints.size() == 0) return 0;

        VisibleRegion visibleRegion = googleMap.getProjection().getVisibleRegion();
        LatLngBounds bounds = visibleRegion.latLngBounds;

        int numberOfPointsInBounds = 0;
        for (HeatmapPoint point : heatmapPoints) {
            if (bounds.contains(new LatLng(point.getLatitude(), point.getLongitude()))) {
                numberOfPointsInBounds++;
            }
        }

        return numberOfPointsInBounds;
    }

    /**
     * Returns an empty list when no map is set; relies on heatmapPoints being non-null, which
     * updateHeatmap checks before calling it.
     */
    private List<WeightedLatLng> getWeightedLatLngs() {
        List<WeightedLatLng> weightedLatLngs = new ArrayList<>();
        if (googleMap != null) {
            for (HeatmapPoint point : heatmapPoints) {
                weightedLatLngs.add(point.getWeightedLatLng());
            }
        }

        return weightedLatLngs;
    }

    private List<WeightedLatLng> getWeightedLatLngsInBounds() {
        List<WeightedLatLng> weightedLatLngs = new ArrayList<>();

        if (googleMap != null) {
            VisibleRegion visibleRegion = googleMap.getProjection().getVisibleRegion();
            LatLngBounds bounds = visibleRegion.latLngBounds;

            for (HeatmapPoint point : heatmapPoints) {
                if (bounds.contains(new LatLng(point.getLatitude(), point.getLongitude()))) {
                    weightedLatLngs.add(point.getWeightedLatLng());
                }
            }
        }

        return weightedLatLngs;
    }

    public void updateHeatmap() {
        if (heatmapPoints == null || heatmapPoints.size() == 0) {
            disappearHeatmap();
            return;
        }
        if (googleMap == null) return;

        // Gradient with a color map size of 10; on later calls only the data is replaced, so the
        // gradient stays as first built.
        Gradient customGradient = new Gradient(GradientColors.COLORS_CUSTOM, GradientColors.START_POINTS_CUSTOM, 10);

        // A null provider means first use or a reset by disappearHeatmap, so both provider and
        // overlay are rebuilt together.
        if (tileProvider == null) {
            tileProvider = new HeatmapTileProvider.Builder()
                    .weightedData(getWeightedLatLngs())
                    .gradient(customGradient)
                    .opacity(0.4)
                    .build();

            // Removes any old overlay so only one heatmap layer stays attached to the map.
            if (tileOverlay != null) {
                tileOverlay.remove();
            }
            if (googleMap != null) {
                tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));
            }
        } else {
            tileProvider.setWeightedData(getWeightedLatLngs());
        }

        tileProvider.setRadius(radius);
        if (tileOverlay != null ) {
            // Clearing the tile cache forces tiles to be drawn again with the new data and radius.
            tileOverlay.clearTileCache();
            tileOverlay.setVisible(true);
        }
    }

    /**
     * Drops the overlay and nulls both references so the next updateHeatmap rebuilds from scratch;
     * with no overlay it leaves everything untouched.
     */
    private void disappearHeatmap() {
        if (tileOverlay != null) {
            tileOverlay.remove();
            tileOverlay.clearTileCache();
            tileOverlay = null;
            tileProvider = null;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onCameraIdle() {
        if (cameraIdleListener != null) {
            // The listener gets the settled camera even when no heatmap is shown.
            cameraIdleListener.onCameraIdle(googleMap.getCameraPosition());
        }

        if (tileProvider != null && tileOverlay != null && googleMap != null) {
            float currentZoomLevel = googleMap.getCameraPosition().zoom;

            // A camera move that ends at the same zoom keeps the current radius.
            boolean sameZoom = lastZoom != null && currentZoomLevel == lastZoom;
            // Stored before clamping, so the next comparison uses the raw zoom.
            lastZoom = currentZoomLevel;

            // Calculate heatmap radius for current zoom level
            if (currentZoomLevel < 8) {
                currentZoomLevel = 8;
            } else if (currentZoomLevel > 13) {
                currentZoomLevel = 13;
            }

            // Maps zoom 8–13 onto radius 1–50: zoom 8 gives 1, zoom 10.5 gives 1 + 49 × 0.5 =
            // 25.5, truncated to 25, and zoom 15 is clamped to 13 and gives 50.
            radius = (int) (1 + (49 * ((currentZoomLevel - 8) / 5)));

            // The heatmap is hidden when every point lies inside the visible region
            boolean allPointsInBounds = false;
            // A null or empty point list leaves the flag false, so the overlay is redrawn below.
            if (heatmapPoints != null && heatmapPoints.size() != 0) {
                LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                allPointsInBounds = true;
                for (HeatmapPoint point : heatmapPoints) {
                    if (!bounds.contains(new LatLng(point.getLatitude(), point.getLongitude()))) {
                        allPointsInBounds = false;
                        break;
                    }
                }
            }

            // The new radius is kept in the field but not pushed to the provider while the overlay
            // is hidden.
            if (allPointsInBounds) {
                if (tileOverlay != null) {
                    tileOverlay.setVisible(false);
                }
                return;
            }
            // Skips redrawing only when the zoom is unchanged and the overlay already shows; a
            // hidden overlay is redrawn even at the same zoom, so it comes back after a pan moves
            // points off screen.
            if (sameZoom && tileOverlay.isVisible()) return;

            tileProvider.setRadius(radius);
            tileOverlay.clearTileCache();
            if (tileOverlay != null) {
                tileOverlay.setVisible(true);
            }
        }
    }

    /**
     * Needs a non-null map and replaces any camera-idle listener already set on it.
     */
    public void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setOnCameraIdleListener(this);
    }

    /**
     * Stores the outward callback only; the map-level registration happens in setGoogleMap.
     */
    public void setOnCameraIdleListener(CameraIdleListener cameraIdleListener) {
        this.cameraIdleListener = cameraIdleListener;
    }
}
