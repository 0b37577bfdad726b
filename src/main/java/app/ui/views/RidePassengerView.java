/*
 * Inflates the ride passenger layout and binds its rating, selfie and title children, throwing
 * with the first missing child's id. setSelfieUrl passes a non-empty URL to the selfie view to
 * load.
 */
package app.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.RoundedImageView;
import com.cybedex.common.view.StarRatingViewSmall;
import com.cybedex.driver2.R;

import app.binding.StarRatingRowBinding;

public class RidePassengerView extends ConstraintLayout {

    public StarRatingRowBinding binding;

    public RidePassengerView(Context context) {
        super(context);
        var view = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_sheet_ride_passenger, this, false);
        addView(view);
        // id is updated before each lookup, so the exception names whichever child was not found.
        int id = R.id.rating;
        StarRatingViewSmall rating = (StarRatingViewSmall) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rating);
        if (rating != null) {
            id = R.id.selfie_view;
            RoundedImageView selfieView = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.selfie_view);
            if (selfieView != null) {
                id = R.id.title;
                CustomTypefaceTextView title = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    // The cast needs the layout's root to be a ConstraintLayout.
                    binding = new StarRatingRowBinding((ConstraintLayout) view, rating, selfieView, title);
                    return;
                }
            }
        }
        // The message is built from the resource name of the id that failed to resolve.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setSelfieUrl(String url) {
        // A null or empty URL is ignored, so the image already shown stays.
        if (!TextUtils.isEmpty(url)) {
            binding.selfieView.loadImage(url);
        }
    }
}
