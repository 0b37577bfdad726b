/*
 * A FrameLayout whose only content is the view_marker_my_location layout, inflated into it on
 * construction.
 */
package app.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.cybedex.driver2.R;

public class MyLocationMarkerView extends FrameLayout
{
    public MyLocationMarkerView(final Context context)
    {
        super(context);
        MyLocationMarkerView.inflate(getContext(), R.layout.view_marker_my_location, this);
    }
}
