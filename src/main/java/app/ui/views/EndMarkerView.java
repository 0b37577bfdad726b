/*
 * A FrameLayout whose only content is the view_marker_end layout, inflated into it on
 * construction.
 */
package app.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.cybedex.driver2.R;

public class EndMarkerView extends FrameLayout
{
    public EndMarkerView(final Context context)
    {
        super(context);
        EndMarkerView.inflate(getContext(), R.layout.view_marker_end, this);
    }
}
