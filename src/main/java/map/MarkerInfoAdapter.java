/*
 * Builds the content of a marker's info window as a single TextView holding the marker title.
 */
package map;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Info window of the ride map's markers: the marker's title in the map's default frame.
 */
public class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {
    public final Activity activity;

    public MarkerInfoAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null here tells the Maps SDK to keep its default frame and ask getInfoContents
        // for the inside.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // A new TextView is made on every call, using the activity as context.
        TextView title = new TextView(activity);
        title.setText(marker.getTitle());
        return title;
    }
}
