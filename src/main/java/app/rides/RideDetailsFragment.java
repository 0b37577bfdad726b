/*
 * Shows one ride, identified by the "rideId" argument, on a map with a loading overlay and a
 * toolbar titled with the ride id. onViewCreated creates the map and overlay helpers and the
 * activity-scoped view model, whose busy flag drives the overlay through SwitchingObserver.
 * onMapReady gives the helpers the map, then observes the cached ride and requests its receipt.
 * onPeekHeightChanged refits the route to the map padding, and onDestroyView clears markers and
 * deletes the cached ride.
 */
package app.rides;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.cybedex.common.model.ActivityToolbar;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Ride;

import java.util.ArrayList;
import java.util.List;

import account.MapViewFragment;
import app.ui.listeners.RideListViewModel;
import app.ui.listeners.RideObserver;
import app.route.MapHelper;
import app.session.MapOverlayHelper;
import driver.repository.RideCallback;

/**
 * Shows the details of a single ride on a map.
 */

public class RideDetailsFragment extends MapViewFragment {

    public static final int FLAG_MAP = 0;
    public String rideId;
    public Ride ride;
    public RideListViewModel detailsViewModel;
    public MapHelper mapHelper;
    /**
     * Starts empty; route fitting is skipped until it holds at least two points.
     */
    public List<LatLng> routePoints = new ArrayList<>();
    public MapOverlayHelper polylineRenderer;

    @Override
    public void hideSpinner() {
        // Also hides the overlay, which the busy observer otherwise controls.
        setSpinnerVisible(false);
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with the overlay shown until the busy flag or hideSpinner hides it.
        overlayVisible = true;
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("rideId")) {
            // Without this argument rideId stays null, and onMapReady loads nothing.
            rideId = arguments.getString("rideId");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapHelper != null) {
            mapHelper.clearMarkers();
        }
        mapHelper = null;
        polylineRenderer = null;
        if (rideId != null) {
            // The ride cached for this screen is removed from the store each time the view is
            // destroyed.
            driverRepository.cacheCleaner.store.deleteById(rideId);
        }
    }

    @Override
    public void onPeekHeightChanged(int height) {
        // At least two points are needed before bounds are fitted.
        if (routePoints.size() < 2) {
            return;
        }
        if (polylineRenderer == null) {
            return;
        }
        // Fits the route with no padding first, then refits below using the larger of the first
        // two padding values; with padding {40, 120}, the second fit uses 120.
        polylineRenderer.fitBounds(routePoints, false, 0);
        if (mapHelper != null) {
            int[] mapPadding = padding;
            int padding = mapPadding[0] > mapPadding[1] ? mapPadding[0] : mapPadding[1];
            polylineRenderer.fitBounds(routePoints, false, padding);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        super.onMapReady(map);

        // mapHelper and polylineRenderer are created in onViewCreated, so this needs the map to
        // become ready after that has run.
        mapHelper.googleMap = map;
        polylineRenderer.googleMap = map;
        polylineRenderer.mapView = mapView;
        if (rideId == null) {
            return;
        }

        // getViewLifecycleOwner throws when there is no view, so observing and loading are skipped
        // if the map becomes ready after the view is gone.
        if (getView() != null) {
            // RideObserver kind 1 receives the cached ride for this id.
            driverRepository.cacheCleaner.store.getLiveById(rideId).observe(getViewLifecycleOwner(), new RideObserver(this, 1));
            // Fetches the ride receipt; RideCallback reports through detailsViewModel, whose busy
            // flag drives the overlay.
            driverRepository.api.getRideReceipt(rideId).enqueue(new RideCallback(driverRepository, detailsViewModel, true, true, null));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        detailsViewModel = new ViewModelProvider(requireActivity()).get(RideListViewModel.class);
        // Kind 0 makes SwitchingObserver show the overlay while busy is true and hide it when busy
        // is false.
        detailsViewModel.busy.observe(getViewLifecycleOwner(), new SwitchingObserver(this, 0));
        mapHelper = new MapHelper();
        polylineRenderer = new MapOverlayHelper();

        ActivityToolbar toolbar = new ActivityToolbar(rideId);
        // The title is the ride-details format string filled with rideId.
        toolbar.setTitleFormatString(R.string.ride_details_fragment_title, rideId);
        toolbar.setHomeArrowVisibility(true);
        toolbar.setToolBarVisibility(true);
        toolbar.setToolbarDividerVisibility(false);
        // Sets the shared view model's visible flag to false while this screen is shown.
        detailsViewModel.visible.setValue(Boolean.FALSE);
        detailsViewModel.toolbar.setValue(toolbar);
    }

    @Override
    public void onClick(View view) {
    }
}
