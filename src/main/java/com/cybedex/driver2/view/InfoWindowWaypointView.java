/*
 * A text view whose text comes from the waypoint passed to setWaypoint.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cybedex.driver2.model.api.Waypoint;

/**
 * The info window above a waypoint marker: the waypoint's label where it asks for it, else its
 * address.
 */
public class InfoWindowWaypointView extends AppCompatTextView {
    public InfoWindowWaypointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaypoint(Waypoint waypoint) {
        // The flag is read on every call, so the same view can switch between label and address as
        // waypoints change.
        setText(waypoint.getUseWaypointLabelForInfoWindow() ? waypoint.getLabel() : waypoint.getAddress());
    }
}
