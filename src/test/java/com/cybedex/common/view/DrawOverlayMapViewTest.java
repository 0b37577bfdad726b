/*
 * Builds a DrawOverlayMapView, waits for its GoogleMap and gives it two weighted points. It then
 * moves the camera twice. Close in on one point, the radius must read 25 and the heatmap tile
 * overlay must stay visible. Zoomed out so that both points are in the visible region, the overlay
 * must be hidden.
 */
package com.cybedex.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybedex.common.model.api.HeatmapPoint;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main map's heatmap: its radius follows the zoom once the camera settles, and it is hidden
 * while every point is in sight.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawOverlayMapViewTest {

    @Test
    public void heatRadiusFollowsZoomAndHidesWhenAllPointsAreInSight() {
        DrawOverlayMapView view = new DrawOverlayMapView(RuntimeEnvironment.getApplication(), null);
        // Gives the view a 400 by 400 size, so the map has a visible region for the camera to
        // measure against.
        view.layout(0, 0, 400, 400);
        view.getMapAsync(view::setGoogleMap);
        // getMapAsync answers through the main looper, so idling it runs setGoogleMap before
        // googleMap and the heatmap are used.
        shadowOf(Looper.getMainLooper()).idle();

        Gson gson = new Gson();
        view.heatmapPoints = Arrays.asList(
                gson.fromJson("{\"lat\":40.7,\"lng\":-74.0,\"weight\":1}", HeatmapPoint.class),
                gson.fromJson("{\"lat\":34.0,\"lng\":-118.2,\"weight\":2}", HeatmapPoint.class));
        // updateHeatmap builds tileOverlay from heatmapPoints. The camera has not moved yet, so
        // the overlay starts visible.
        view.updateHeatmap();
        assertTrue(view.tileOverlay.isVisible());

        // At zoom 10.5 centred on the first point, the second point is far off screen. The radius
        // then reads 25 and the overlay stays shown.
        view.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40.7, -74.0), 10.5f));
        assertEquals(25, view.radius);
        assertTrue(view.tileOverlay.isVisible());

        // At zoom 2 centred between the two points, both are in sight, so the overlay turns
        // invisible.
        view.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.5, -96.0), 2f));
        assertFalse(view.tileOverlay.isVisible());
    }
}
