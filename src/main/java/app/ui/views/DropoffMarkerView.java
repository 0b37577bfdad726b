/*
 * A FrameLayout whose only content is the view_marker_dropoff layout, inflated into it when it is
 * constructed.
 */
package app.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.cybedex.driver2.R;

public class DropoffMarkerView extends FrameLayout
{
    public DropoffMarkerView(final Context context)
    {
        super(context);
        DropoffMarkerView.inflate(getContext(), R.layout.view_marker_dropoff, this);
    }
}
