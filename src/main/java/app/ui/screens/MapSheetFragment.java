/*
 * Hosts a MapView under a ride details bottom sheet, with a Lottie spinner covering the map until
 * it loads. onCreateView binds the views, onViewCreated collapses the sheet and creates the
 * MapView, and each lifecycle callback forwards to the MapView while one exists. Once getMapAsync
 * delivers the map, onMapReady disables map controls, applies the raw style and registers a peek
 * height callback that pads the map clear of the toolbar and the sheet; subclasses hook in through
 * onPeekHeightChanged. onDestroyView drops every view reference, which is why later callbacks
 * check for null.
 */
package app.ui.screens;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.FragmentRideDetailsBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cybedex.driver2.R;
import com.cybedex.driver2.view.BottomSheetLayoutRideDetails;


import java.util.ArrayList;
import java.util.HashMap;

import androidx.viewbinding.ViewBindings;

import app.ui.views.BottomSheetListView;

// A fragment showing a map under a ride details bottom sheet.
public class MapSheetFragment extends BaseFragment implements View.OnClickListener,
OnMapReadyCallback {

    /**
     * Set in onCreateView and nulled in onDestroyView; because onDestroy runs after that, its null
     * check makes its MapView call a no-op in that order.
     */
    public MapView mapView;
    /**
     * Null until onMapReady and again after onDestroyView; onResume uses the null to decide
     * whether to ask for a map.
     */
    public GoogleMap map;
    public BottomSheetListView bottomSheet;
    public FrameLayout overlay;
    public FragmentRideDetailsBinding binding;
    /**
     * Read only once, at the end of onMapReady; changing it afterwards does not show or hide the
     * overlay by itself.
     */
    public boolean overlayVisible;
    /**
     * The map padding as left, top, right, bottom, mirroring the last setPadding call.
     */
    public final int[] padding = new int[4];

    public MapSheetFragment() {
        new HashMap<>();
        new ArrayList<>();
    }

    /**
     * Called after the padding is applied, and only for a nonzero peek height while attached.
     */
    public void onPeekHeightChanged(int peekHeight) {
        // To be overridden by sub-classes.
    }

    /**
     * Also what the map-loaded callback runs, so the spinner disappears once the map has rendered.
     */
    public void hideSpinner() {
        setSpinnerVisible(false);
    }

    // Control spinner visibility
    public void setSpinnerVisible(boolean visible) {
        // This is a no-op once the view is destroyed and the binding is cleared.
        if (binding != null) {
            // GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
            binding.animationView.setVisibility(visible ? View.VISIBLE : View.GONE);
            // Play or pause the animation
            if (visible)
                binding.animationView.playAnimation();
            else {
                // Pausing as well as hiding stops the animation from running while nothing shows
                // it.
                LottieAnimationView spinner = binding.animationView;
                spinner.pauseAnimation();
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_ride_details, container, false);
        int id;
        BottomSheetLayoutRideDetails bottomSheet;
        // Each lookup assigns id first, so the exception names the first required view that is
        // missing.
        if ((bottomSheet = (BottomSheetLayoutRideDetails) ViewBindings.findChildViewById(view, (id = R.id.bottom_sheet))) != null) {
            MapView googleMap;
            if ((googleMap = (MapView) ViewBindings.findChildViewById(view, (id = R.id.google_map))) != null) {
                ConstraintLayout mapContainer;
                if ((mapContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, (id =
                        R.id.map_container))) != null) {
                    LottieAnimationView mapSpinner;
                    if ((mapSpinner = (LottieAnimationView) ViewBindings.findChildViewById(view, (id = R.id.map_spinner))) != null) {
                        FrameLayout overlay;
                        if ((overlay = (FrameLayout) ViewBindings.findChildViewById(view, (id = R.id.overlay))) != null) {
                            // The root is cast to CoordinatorLayout, so fragment_ride_details must
                            // have one as its root.
                            binding = new FragmentRideDetailsBinding((CoordinatorLayout) view,
                                    bottomSheet, googleMap, mapContainer, mapSpinner, overlay);
                            // mapView, bottomSheet and overlay are also kept outside the binding,
                            // and onDestroyView clears them together with it.
                            this.mapView = googleMap;
                            this.bottomSheet = bottomSheet;
                            this.overlay = overlay;
                            return (CoordinatorLayout) view;
                        }
                    }
                }
            }
        }
        // Thrown when any required view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view
                .getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starting collapsed means only the peek part of the sheet covers the map, which is the
        // height the padding callback works with.
        BottomSheetBehavior.from(this.bottomSheet)
                .setState(BottomSheetBehavior.STATE_COLLAPSED);
        // MapView needs onCreate with the saved state before its other lifecycle calls.
        this.mapView.onCreate(
                savedInstanceState// Also call on create.
        );
    }

    @Override
    public void onResume() {
        // mapView.onResume runs before super.onResume.
        if (this.mapView != null) {
            this.mapView.onResume();
        }
        super.onResume();
        // The map is requested only while none is held, so onMapReady is not re-triggered after it
        // is set.
        if (this.map == null) {
            // The map arrives later through onMapReady on the main thread; until then map stays
            // null, and every resume in between asks again.
            this.mapView.getMapAsync(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.mapView != null) {
            // MapView requires its host to forward each lifecycle call, so onStart, onStop,
            // onPause and onLowMemory mirror the fragment's own.
            this.mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.mapView != null) {
            this.mapView.onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mapView != null) {
            this.mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mapView != null) {
            this.mapView.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // setSpinnerVisible must run before binding is nulled, since it does nothing without a
        // binding.
        super.onDestroyView();
        if (this.mapView != null) {
            // The MapView is destroyed together with the view, because a recreated view inflates a
            // fresh one.
            this.mapView.onDestroy();
        }
        setSpinnerVisible(false);
        // Clearing these references lets the old view hierarchy be garbage collected while the
        // fragment itself lives on.
        binding = null;
        bottomSheet = null;
        overlay = null;
        mapView = null;
        // map is dropped as well, so the next onResume requests a map from the new MapView instead
        // of keeping one tied to the destroyed view.
        map = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (this.mapView != null) {
            this.mapView.onLowMemory();
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Compass, map toolbar, location button and rotation are all turned off.
        this.map = googleMap;
        googleMap.getUiSettings().setCompassEnabled(false);
        this.map.getUiSettings().setMapToolbarEnabled(false);
        this.map.getUiSettings().setMyLocationButtonEnabled(false);
        this.map.getUiSettings().setRotateGesturesEnabled(false);
        // The spinner stays up until the map reports it has loaded.
        this.map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback(){
            @Override
            public void onMapLoaded() {
                // Runs once the map has finished rendering; hideSpinner pauses the animation as
                // well as hiding it.
                MapSheetFragment.this.hideSpinner();
            }
        });
        try {
            // setMapStyle returns false when the style cannot be applied, and the default style
            // stays.
            if (!googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this.requireContext(),
                    R.raw.google_map_style))) {
                // The style could not be applied; the default style stays.
            }
        } catch (Resources.NotFoundException localNotFoundException) {
            // A missing style resource is swallowed, and the map keeps the default style.
            localNotFoundException.toString();
        }
        // Registered only once the map is ready; the callback captures the fragment, not the map,
        // so it reads map and padding at the moment each height arrives.
        this.bottomSheet.setPeekBarHeightCallback(new BottomSheetListView.PeekHeightCallback() {
            @Override
            public void onPeekHeightChanged(int peekHeight) {
                // A zero peek height changes nothing, including the stored padding.
                if (peekHeight == 0) {
                    return;
                }
                // getResources needs an attached fragment, so a detached fragment returns early.
                if (MapSheetFragment.this.getActivity() == null) {
                    return;
                }
                // Sets map padding for current peek height
                final int toolbarHeight = MapSheetFragment.this.getResources().getDimensionPixelSize(
                        R.dimen.main_toolbar_height
                );
                final MapSheetFragment mapSheetFragment = MapSheetFragment.this;
                if (mapSheetFragment.getActivity() != null) {
                    // Example: a 56 px toolbar and a 200 px peek give padding {0, 56, 0, 200}.
                    mapSheetFragment.padding[0] = 0;
                    mapSheetFragment.padding[1] = toolbarHeight;
                    mapSheetFragment.padding[2] = 0;
                    mapSheetFragment.padding[3] = peekHeight;
                    // Without a map yet, only the array is updated.
                    if (mapSheetFragment.map != null) {
                        // Map padding moves the camera centre and the map's own controls inward;
                        // the left and right edges stay unpadded.
                        mapSheetFragment.map.setPadding(0, toolbarHeight, 0, peekHeight);
                    }
                }
                // The subclass hook gets the same peekHeight, including when only the array was
                // updated because no map was held.
                MapSheetFragment.this.onPeekHeightChanged(peekHeight);
            }
        });
        // The overlay is hidden unless overlayVisible was set before the map became ready.
        if (!this.overlayVisible) {
            // When overlayVisible is true the overlay is not touched, so it keeps the visibility
            // the layout gave it.
            this.overlay.setVisibility(View.GONE);
        }
    }
}
