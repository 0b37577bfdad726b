/*
 * Shows a ride place as a title above a formatted address. The constructor inflates
 * view_bottom_sheet_ride_place, adds it and binds description, icon and title, in that order, into
 * a ThreeViewBinding. It throws for the first of these that is missing. setPlace then reads back
 * the binding's first and third views as the description and the title.
 */
package app.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ThreeViewBinding;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import androidx.viewbinding.ViewBindings;
import app.util.AddressFormatter;

public class RidePlaceView extends ConstraintLayout
{
    public ThreeViewBinding binding;



    public RidePlaceView(Context context)
    {
        super(context);

        // With attachToRoot false, the layout's own root is returned, which the binding needs;
        // addView attaches it as this view's child.
        final View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_bottom_sheet_ride_place,
                        this,
                        false);

        addView(view);

        // Id of the child being looked up, reported if it is missing
        int missingId = R.id.description;
        // Each lookup runs only after the previous one succeeded, so missingId always holds the id
        // of the first child not found.
        CustomTypefaceTextView descriptionText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.description);
        if (descriptionText != null)
        {
            missingId = R.id.icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
            if (iconView != null)
            {
                missingId = R.id.title;
                CustomTypefaceTextView titleText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.title);
                if (titleText != null)
                {
                    // The argument order fixes the binding's slots: first is the description,
                    // second the icon and third the title, which is what setPlace relies on.
                    binding = new ThreeViewBinding((ConstraintLayout) view, descriptionText, iconView, titleText);
                    return;
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public void setPlace(final String place, final boolean isPickUp)
    {
        CustomTypefaceTextView firstView = (CustomTypefaceTextView) binding.first;
        CustomTypefaceTextView thirdView = (CustomTypefaceTextView) binding.third;

        // isPickUp true selects the pick-up title string; false selects the drop-off one.
        String title = getResources().getString(isPickUp ?
                R.string.bottom_sheet_ride_place_pick_up :
                R.string.bottom_sheet_ride_place_drop_off);

        thirdView.setText(title);
        // The raw place string goes through AddressFormatter before it is shown.
        String description = AddressFormatter.format(place);
        firstView.setText(description);
    }
}
