/*
 * Map marker view for a route waypoint. The constructor inflates a layout and binds its info
 * window and marker image, failing with the first missing ID. setWaypoint picks the dropoff or
 * pickup marker image and passes the waypoint on to the info window. A null waypoint leaves both
 * as they were.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Waypoint;
import com.cybedex.driver2.view.InfoWindowWaypointView;
import v2.ViewMarkerWaypointBinding;

public class WaypointMarkerView extends FrameLayout {

    /**
     * Set only when both child views are found; otherwise the constructor throws before assigning
     * it.
     */
    public ViewMarkerWaypointBinding binding;

    public WaypointMarkerView(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_marker_waypoint, this, false);
        addView(view);
        // Tracks which child is being looked up so a missing one can be reported
        int missingId = R.id.info_window;
        InfoWindowWaypointView infoWindow = (InfoWindowWaypointView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.info_window);
        if (infoWindow != null) {
            missingId = R.id.marker_image;
            AppCompatImageView markerImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.marker_image);
            if (markerImage != null) {
                binding = new ViewMarkerWaypointBinding((ConstraintLayout) view, infoWindow, markerImage);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Can be called again for another waypoint; each call sets the marker image again and hands
     * the new waypoint to the info window.
     */
    public void setWaypoint(Waypoint waypoint) {
        if (waypoint == null) return;

        ((AppCompatImageView) binding.markerImage).setImageResource(waypoint.isDropoff() ? R.drawable.ic_marker_dropoff_v2 : R.drawable.ic_marker_pickup_v2 );
        ((InfoWindowWaypointView) binding.infoWindow).setWaypoint(waypoint);
    }
}
