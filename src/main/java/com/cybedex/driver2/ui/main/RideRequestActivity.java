/*
 * Full-screen map showing one incoming ride request. onCreate binds the layout and wires up the
 * shared HomeViewModel, the RideManager singleton and the map helpers. Observing the pending ride
 * and counter data, and attaching click listeners, waits until onMapReady. mapReady gates
 * onResume: once the map is up, resuming with a null currentRideStatus closes the screen. A back
 * press cancels the pending ride through the driver API, while an accept event clears the pending
 * ride in RideManager.
 */
package com.cybedex.driver2.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import binding.RideRequestBinding;
import app.driver.HomeViewModel;
import app.route.MapHelper;
import app.ui.listeners.BalanceCounterObserver;
import app.map.LocationUpdateManager;
import app.map.RideManager;
import app.referral.ActionClickListener;
import app.referral.ReferralClickListener;
import driver.repository.BaseResponseCallback;
import driver.repository.DriverRepository;
import ride.RideStatusObserver;
import app.ui.screens.ActivityEventObserver;
import app.session.MapOverlayHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.cybedex.common.ui.main.BaseMapActivity;
import com.cybedex.common.view.DrawOverlayMapView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.view.NewRideRequestView;

import java.util.ArrayList;

public class RideRequestActivity extends BaseMapActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * Receives the view model in onCreate and the map and map view in onMapReady. Its callback and
     * pending markers are reset in onDestroy.
     */
    public MapOverlayHelper overlayDrawer;

    // Set once the map is ready
    public boolean mapReady;

    public RideRequestBinding binding;
    public HomeViewModel viewModel;

    /**
     * Read only by onResume in this class, where a null value closes the screen once the map is
     * ready.
     */
    public RideStatus currentRideStatus;
    /**
     * The RideManager singleton, fetched in onCreate and used later by the accept observer and
     * onMapReady.
     */
    public RideManager rideRequestRepository;

    public MapHelper mapHelper;

    @Override
    public void onCreate(Bundle bundle) {
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_ride_request, null, false);
        // Bind the layout's views, reporting the first one that is missing
        int missingId = R.id.decline_button;
        ExtendedFloatingActionButton declineButton = (ExtendedFloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(view,
                R.id.decline_button);
        if (declineButton != null) {
            // missingId moves forward only after the previous view was found, so the exception
            // names exactly the view whose lookup failed. For example, if map_spinner is absent,
            // the lookups stop with missingId still equal to R.id.map_spinner.
            missingId = R.id.google_map;
            DrawOverlayMapView googleMapView = (DrawOverlayMapView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.google_map);
            if (googleMapView != null) {
                missingId = R.id.map_spinner;
                LottieAnimationView mapSpinner = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.map_spinner);
                if (mapSpinner != null) {
                    missingId = R.id.new_ride_request_view;
                    NewRideRequestView newRideRequestView = (NewRideRequestView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                            R.id.new_ride_request_view);
                    if (newRideRequestView != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new RideRequestBinding(root, declineButton, googleMapView, mapSpinner,
                                newRideRequestView);
                        setContentView(root);
                        binding.mapSpinner.setVisibility(View.VISIBLE);

                        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
                        // The same HomeViewModel instance is given to the base class, so both
                        // share one object.
                        super.viewModel = viewModel;
                        viewModel.messages.observe(this, new ActivityEventObserver(this));

                        // mapView and locationViewModel are set before super.onCreate, so they
                        // already hold values when the base class's onCreate runs.
                        mapView = (DrawOverlayMapView) binding.mapView;

                        rideRequestRepository = RideManager.getInstance();

                        mapHelper = new MapHelper();
                        overlayDrawer = new MapOverlayHelper();
                        overlayDrawer.mapViewModel = viewModel;

                        locationViewModel = LocationUpdateManager.getInstance();

                        super.onCreate(bundle);
                        // A zero bottom offset. The other sides come from the decline button and
                        // FAB dimensions in updateMapPadding.
                        updateMapPadding(0);

                        // Clear the pending ride once it has been accepted
                        viewModel.acceptEvent.observe(this, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                // Only a non-null true clears the pending ride. False or null
                                // values are ignored.
                                if (aBoolean != null && aBoolean.equals(true)) {
                                    RideRequestActivity.this.rideRequestRepository.onPendingRideReceived(null);
                                }
                            }
                        });
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null. The message carries the
        // resource name of that view's id.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBackPressed() {
        // Back press does not finish here. It runs acceptRide, which cancels the pending ride.
        acceptRide();
    }

    /**
     * Reads the pending ride from RideManager and returns without sending anything if either the
     * status or its pending ride is null. Otherwise it clears the ride status and enqueues a
     * cancel request for the pending ride's id. The response goes to a BaseResponseCallback tied
     * to this screen's view model.
     */
    public final void acceptRide() {
        RideManager rideRequestRepository = RideManager.getInstance();
        HomeViewModel viewModel = this.viewModel;

        RideStatus status = rideRequestRepository.pendingRideStatusData.getValue();
        if (status == null) {
            return;
        }
        PendingRide pendingRide = status.getPendingRide();
        if (pendingRide == null) {
            return;
        }
        String pendingRideId = pendingRide.getId();
        DriverRepository rideRepository = rideRequestRepository.rideRepository;

        // Set ride status to null so if we reopen this activity, no ride status will appear
        // and the activity will be closed.
        RideManager.getInstance().setRideStatus(null);
        rideRepository.api.requestCancelRide(pendingRideId)
                .enqueue(new BaseResponseCallback(rideRepository, viewModel, false, false, null));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The mapReady guard keeps a resume before onMapReady from closing the screen. After the
        // map is ready, a null currentRideStatus finishes it.
        if (currentRideStatus == null && mapReady) {
            finish();
        }
    }

    @Override
    public boolean setMapPadding(int left, int top, int right, int bottom) {
        return super.setMapPadding(left, top, right, bottom);
    }

    /**
     * Performs cleanup
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the overlay helper's callback and replaces its pending marker list, so nothing
        // from this screen is left on the helper after destruction.
        overlayDrawer.callback = null;
        overlayDrawer.pendingMarkers = new ArrayList<>();

        ((NewRideRequestView) binding.newRideRequestView).reset();
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        super.onMapReady(googleMap);

        mapHelper.googleMap = googleMap;

        overlayDrawer.googleMap = googleMap;
        overlayDrawer.mapView = mapView;
        // Observers and click listeners are attached only here, so ride data and taps are not
        // handled before a GoogleMap exists.
        this.rideRequestRepository.pendingRideStatusData.observe(this, new RideStatusObserver(this));
        this.rideRequestRepository.pendingCounterData.observe(this, new BalanceCounterObserver(this, 1));

        binding.declineButton.setOnClickListener(new ActionClickListener(this, 1));
        binding.newRideRequestView.setOnClickListener(new ReferralClickListener(this, 1));

        // Set last, after all wiring, so onResume treats the screen as ready only once everything
        // above is in place.
        this.mapReady = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public void updateMapPadding(int offset) {
        // Top padding is decline button height plus its top margin plus the extra top padding.
        // Right padding is one FAB size plus the buttons' right margin. Left is 0, and bottom is
        // the caller's offset. For example, 48, 16, 8, 56 and 16 px give top 72 and right 72.
        int buttonHeight = getResources().getDimensionPixelSize(R.dimen.decline_button_height);
        int buttonMarginTop = getResources().getDimensionPixelSize(R.dimen.decline_button_margin_top);
        int extraMargin = getResources().getDimensionPixelSize(R.dimen.ride_request_additional_top_padding);

        int fabSize = getResources().getDimensionPixelSize(R.dimen.android_fab_size);
        int buttonsMargin = getResources().getDimensionPixelSize(R.dimen.home_fragment_buttons_right_margin);
        int paddingEnd = (fabSize + buttonsMargin) * 1;
        int bottomDp = offset;
        int topDp = buttonHeight + buttonMarginTop + extraMargin;
        int paddingStart = 0;

        super.setMapPadding(paddingStart, topDp, paddingEnd, bottomDp);
    }
}
