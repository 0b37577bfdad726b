/*
 * Inflates the ride car layout into this view and binds its description, icon and title children
 * in that order. If any child is missing, it throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import app.viewbinding.RideCarBinding;

public class RideCarView extends ConstraintLayout {

    public RideCarBinding binding;

    public RideCarView(Context context) {
        super(context);
        // The layout is inflated with this view as its parent but not attached, so it gets
        // matching layout parameters and is then added explicitly.
        var view = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_sheet_ride_car, this, false);
        addView(view);
        // id always holds the id of the lookup being tried, so the exception names the child that
        // failed.
        int id = R.id.description;
        CustomTypefaceTextView description = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.description);
        if (description != null) {
            id = R.id.icon;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon);
            if (icon != null) {
                id = R.id.title;
                CustomTypefaceTextView title = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    // The cast needs the layout's root to be a ConstraintLayout.
                    binding = new RideCarBinding((ConstraintLayout) view, description, icon, title);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
