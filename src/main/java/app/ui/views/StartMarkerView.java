/*
 * A FrameLayout whose only content is the view_marker_start layout, inflated into it on
 * construction.
 */
package app.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.cybedex.driver2.R;

public class StartMarkerView extends FrameLayout
{
    public StartMarkerView(final Context context)
    {
        super(context);
        StartMarkerView.inflate(getContext(), R.layout.view_marker_start, this);
    }
}
