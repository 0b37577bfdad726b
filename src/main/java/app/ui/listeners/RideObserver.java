/*
 * Observer with two targets picked by kind. Kind 0 takes a selected day's ride data for the daily
 * rides fragment. Any other kind takes a single ride for the ride details fragment and draws its
 * start and destination. The target is cast per case, so a mismatched kind and fragment fails with
 * ClassCastException.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.balance.RideAdapter;
import app.binding.DailyRidesBinding;
import app.driver2.RideEventHandler;
import app.rides.RideDetailsFragment;
import app.ui.screens.BaseFragment;
import app.util.AddressFormatter;

import com.google.android.gms.maps.model.LatLng;
import com.cybedex.driver2.model.api.Ride;
import com.cybedex.driver2.model.api.Waypoint;
import com.cybedex.driver2.model.api.response.GetRidesResponse;
import com.cybedex.driver2.view.BottomSheetLayoutRideDetails;

import java.util.ArrayList;
import java.util.List;

public final class RideObserver implements Observer {

    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(final Object obj) {
        switch (kind) {
            case 0: {
                final DailyRidesFragment fragment = (DailyRidesFragment) this.target;
                final GetRidesResponse.RideData data = (GetRidesResponse.RideData) obj;
                // The selection is forwarded to the view model even when it is null, before the
                // null check below.
                final RideListViewModel viewModel = fragment.viewModel4;
                if (viewModel != null) {
                    viewModel.selectedRide.setValue(data);
                }
                // The ride list is rebuilt only while the fragment's view binding exists;
                // otherwise only the selection changes.
                if (data != null && fragment.binding != null) {
                    fragment.showRideData(data);
                    final List<Ride> rides = data.getRides();
                    final DailyRidesBinding binding = fragment.binding;
                    // Each emission builds a new RideAdapter over the day's rides and the
                    // binding's recycler view and stores it in refreshJob. The adapter gets a
                    // RideEventHandler for the fragment as its listener.
                    fragment.refreshJob = new RideAdapter(rides, binding != null ? (RecyclerView) binding.recyclerView : null);
                    fragment.refreshJob.listener = new RideEventHandler(fragment);
                }
                return;
            }
            default: {
                final RideDetailsFragment fragment = (RideDetailsFragment) this.target;
                final Ride ride = (Ride) obj;
                // The ride is stored even when null, replacing the previous one; only the drawing
                // is skipped.
                fragment.ride = ride;
                if (ride != null) {
                    final LatLng startLatLng = fragment.ride.getStartLatLng();
                    final LatLng destinationLatLng = fragment.ride.getDestinationLatLng();
                    // routePoints is rebuilt for every ride, so points from an earlier ride never
                    // remain.
                    fragment.routePoints = new ArrayList<>();
                    final ArrayList<Waypoint> waypoints = new ArrayList<>();
                    // Start and destination are each optional. A ride with only a destination
                    // yields one dropoff waypoint, and routePoints holds the points in the same
                    // order as the waypoints.
                    if (startLatLng != null) {
                        final Waypoint waypoint = new Waypoint();
                        waypoint.setLatLng(startLatLng);
                        waypoint.setLabel(AddressFormatter.format(fragment.ride.getStartAddress()));
                        waypoint.setDropoff(false);
                        waypoint.setUseWaypointLabelForInfoWindow(true);
                        // The start is the pickup at index 0, and the destination is the dropoff
                        // at index 1. Both use their formatted address as the info window label.
                        waypoint.setWaypointIndex(0);
                        waypoints.add(waypoint);
                        fragment.routePoints.add(startLatLng);
                    }
                    if (destinationLatLng != null) {
                        final Waypoint waypoint = new Waypoint();
                        waypoint.setLatLng(destinationLatLng);
                        waypoint.setLabel(AddressFormatter.format(fragment.ride.getDestinationAddress()));
                        waypoint.setDropoff(true);
                        waypoint.setUseWaypointLabelForInfoWindow(true);
                        waypoint.setWaypointIndex(1);
                        waypoints.add(waypoint);
                        fragment.routePoints.add(destinationLatLng);
                    }
                    // The waypoint list drawn here may hold zero, one or two entries.
                    fragment.mapHelper.drawRoute(fragment.requireContext(), waypoints, false, null);
                    final BottomSheetLayoutRideDetails bottomSheet = (BottomSheetLayoutRideDetails) fragment.bottomSheet;
                    if (bottomSheet != null) {
                        bottomSheet.setRide(fragment.ride);
                    }
                }
                return;
            }
        }
    }

    public RideObserver(final BaseFragment fragment, final int n) {
        this.kind = n;
        this.target = fragment;
    }
}
