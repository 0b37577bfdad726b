/*
 * One observer class serves three targets, chosen by the kind given to the constructor. Kind 0
 * applies an ActivityToolbar to the balance fragment's toolbar. Kind 1 turns a Directions value
 * into the route line, waypoint markers and camera framing on the main activity. Any other kind
 * starts watching a stored document by id for a document fragment. The target is held as Object
 * and cast inside each case, so the kind and the target type must match or onChanged throws
 * ClassCastException.
 */
package app.ui.listeners;

import android.location.Location;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import account.DriverViewModel;

import app.binding.BalanceTabsBinding;
import app.session.MapOverlayHelper;
import app.databinding.FragmentBalanceBinding;
import app.map.RideManager;
import app.route.MapHelper;

import com.google.android.gms.maps.model.LatLng;
import com.cybedex.common.model.ActivityToolbar;
import com.cybedex.common.model.LocationResult;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.Directions;
import com.cybedex.driver2.model.api.Document;
import com.cybedex.driver2.model.api.Waypoint;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.view.ToolbarComponentView;

import driver.repository.DocumentHolder;
import driver.repository.DriverRepository;

import java.util.ArrayList;
import java.util.List;

import settings.DocumentFragment;

public final class MapObserver implements Observer {

    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second. Any kind other than 0 or 1 selects the document
     * branch.
     */
    public MapObserver(final Object target, final int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final void onChanged(final Object obj) {
        switch (kind) {
            case 0: {
                final BalanceFragment fragment = (BalanceFragment) this.target;
                final ActivityToolbar toolbar = (ActivityToolbar) obj;
                // A null toolbar leaves the title, visibility and divider untouched.
                if (toolbar != null) {
                    final FragmentBalanceBinding titleBinding = fragment.binding;
                    if (titleBinding != null) {
                        final BalanceTabsBinding toolbarBinding = (BalanceTabsBinding) titleBinding.toolbarBinding;
                        if (toolbarBinding != null) {
                            final ToolbarComponentView toolbarView = toolbarBinding.toolbarView;
                            if (toolbarView != null) {
                                toolbarView.setTitle(toolbar.getTitle());
                            }
                        }
                    }
                    ToolbarComponentView view = null;
                    final FragmentBalanceBinding visibilityBinding = fragment.binding;
                    if (visibilityBinding != null) {
                        final BalanceTabsBinding toolbarBinding = (BalanceTabsBinding) visibilityBinding.toolbarBinding;
                        if (toolbarBinding != null) {
                            view = toolbarBinding.toolbarView;
                        }
                    }
                    if (view != null) {
                        // A false visibility flag uses GONE, so the toolbar gives up its layout
                        // space instead of leaving a blank gap.
                        view.setVisibility(!toolbar.getToolBarVisibility() ? View.GONE : View.VISIBLE);
                    }
                    final FragmentBalanceBinding dividerBinding = fragment.binding;
                    if (dividerBinding != null) {
                        final BalanceTabsBinding toolbarBinding = (BalanceTabsBinding) dividerBinding.toolbarBinding;
                        if (toolbarBinding != null) {
                            final ToolbarComponentView toolbarView = toolbarBinding.toolbarView;
                            if (toolbarView != null) {
                                toolbarView.setDividerVisible(toolbar.getToolbarDividerVisibility());
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                final MainActivity activity = (MainActivity) this.target;
                final Directions directions = (Directions) obj;
                // Starts empty so that a null Directions still replaces the drawn polyline with
                // nothing instead of keeping the old route.
                List<LatLng> polyline = new ArrayList<>();
                if (directions != null) {
                    // The waypoint key is stored only when directions are present; a null emission
                    // keeps the previous key.
                    activity.routeKey = directions.getWaypointKey();
                    polyline = directions.getPolylineAsLatLngs();
                }
                activity.drawRoute(polyline, true);
                // Snapshot of the current ride status. It stays null if the ride manager or its
                // LiveData is missing, which makes the pending-ride flag count as false below.
                RideStatus status = null;
                final RideManager rideManager = activity.rideViewModel;
                if (rideManager != null) {
                    final LiveData statusData = rideManager.rideStatusData;
                    if (statusData != null) {
                        status = (RideStatus) statusData.getValue();
                    }
                }
                if (directions != null) {
                    final ArrayList<LatLng> boundsPoints = new ArrayList<>();
                    final List<Waypoint> waypoints = directions.getWaypoints();
                    if (waypoints != null && waypoints.size() > 0) {
                        // The Boolean returned by drawing the waypoints decides, together with the
                        // pending ride flag, whether the camera is refitted.
                        final Boolean waypointsChanged = activity.drawRoute(waypoints);
                        for (Waypoint waypoint : waypoints) {
                            final double lat = waypoint.getLat().doubleValue();
                            final double lon = waypoint.getLon().doubleValue();
                            boundsPoints.add(new LatLng(lat, lon));
                        }
                        // The current position joins the bounds only when it does not come from a
                        // mock provider, so a simulated location never widens the framing.
                        final LocationResult result = activity.locationViewModel.locationLiveData.getValue();
                        if (result != null) {
                            final Location location = result.getLocation();
                            if (location != null && !result.isMockProvider()) {
                                final double latitude = location.getLatitude();
                                final double longitude = location.getLongitude();
                                boundsPoints.add(new LatLng(latitude, longitude));
                            }
                        }
                        // The camera is fitted when drawRoute returned true, or else when the
                        // pending ride reports updated locations. Example: drawRoute returns
                        // false, status is present and hasUpdatedLocations is true, so fitCamera
                        // is true.
                        final Boolean fitCamera = !waypointsChanged.booleanValue()
                                ? Boolean.valueOf(status != null && status.getPendingRide().getHasUpdatedLocations())
                                : waypointsChanged;
                        // Bounds need at least two points. One waypoint with no usable location
                        // gives one point and no fit; one waypoint plus a real location gives two
                        // points and fits.
                        if (boundsPoints.size() >= 2 && fitCamera) {
                            final MapOverlayHelper cameraFitter = activity.mapManager;
                            if (cameraFitter != null) {
                                cameraFitter.fitBounds(boundsPoints, true, 0);
                            }
                            if (status != null) {
                                // The flag is cleared only after a fit, so a later emission with
                                // unchanged waypoints does not refit the camera again.
                                status.getPendingRide().setHasUpdatedLocations(false);
                            }
                        }
                    } else {
                        // An empty or null waypoint list removes the map markers and also empties
                        // the marker list kept in the main view model's map state, keeping the two
                        // in step.
                        final MapHelper mapHelper = activity.routeManager;
                        if (mapHelper != null) {
                            mapHelper.clearMarkers();
                        }
                        activity.mainViewModel.mapState.getWaypointMarkers().clear();
                    }
                } else {
                    // With no directions at all, drawRoute also gets an empty waypoint list, after
                    // the empty polyline drawn above.
                    activity.drawRoute(new ArrayList<>());
                }
                return;
            }
            default: {
                final DocumentFragment fragment = (DocumentFragment) this.target;
                final Document document = (Document) obj;
                final DriverViewModel viewModel = fragment.settingsViewModel;
                if (viewModel != null) {
                    final DriverRepository repository = viewModel.driverRepository;
                    if (repository != null) {
                        final DocumentHolder documentRepository = repository.documentStore;
                        if (documentRepository != null) {
                            final String id = document.getId();
                            // The store is queried with the emitted document's id. The result is
                            // observed by a kind-4 DataObserver bound to the fragment's view
                            // lifecycle, so LiveData drops it when the view is destroyed.
                            final LiveData data = documentRepository.documentStore.observeById(id);
                            if (data != null) {
                                data.observe(fragment.getViewLifecycleOwner(), new app.ui.listeners2.DataObserver(fragment, 4));
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
