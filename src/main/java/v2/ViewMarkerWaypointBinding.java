/*
 * Holds the views of the waypoint marker layout: the ConstraintLayout root, its info window and
 * the marker image. It only keeps the references it is given; finding the views is left to whoever
 * constructs it.
 */
package v2;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.driver2.view.InfoWindowWaypointView;

/**
 * Views of view_marker_waypoint.
 */
public final class ViewMarkerWaypointBinding {
    public final ConstraintLayout rootView;
    public final InfoWindowWaypointView infoWindow;
    public final AppCompatImageView markerImage;

    public ViewMarkerWaypointBinding(ConstraintLayout rootView, InfoWindowWaypointView infoWindow, AppCompatImageView markerImage) {
        this.rootView = rootView;
        this.infoWindow = infoWindow;
        this.markerImage = markerImage;
    }
}
