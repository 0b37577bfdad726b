/*
 * Settings row that shows a driver's avatar, full name and rating, together with a divider and a
 * right arrow. The layout and binding are created in the applyAttributes override rather than in
 * the constructor, and the arrow view is handed to the inherited setRightArrowIv. setDriver later
 * pushes a driver's picture URL, name and rating into the bound children.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ViewSettingsDriverBinding;
import app.ui.views.SettingsRowView;

import com.cybedex.common.view.RoundedImageView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Driver;

public class SettingsItemViewDriver extends SettingsRowView {
    /**
     * Null until applyAttributes has run, so setDriver may only be called after that.
     */
    public ViewSettingsDriverBinding binding;


    /**
     * This constructor adds nothing of its own; the layout is built in applyAttributes.
     */
    public SettingsItemViewDriver(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The attrs argument is not read. The five children are looked up in order, with id naming
     * whichever one is missing in the exception.
     */
    @Override
    public void applyAttributes(AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_settings_driver, this, false);
        addView(view);
        int id;
        id = R.id.divider;
        com.cybedex.common.view.AnnouncementDividerView divider = (com.cybedex.common.view.AnnouncementDividerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.divider);
        if (divider != null) {

            id = R.id.driver_rating;
            DriverRatingView ratingView = (DriverRatingView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.driver_rating);
            if (ratingView != null) {

                id = R.id.image;
                RoundedImageView avatarImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.image);
                if (avatarImage != null) {

                    id = R.id.name;
                    com.cybedex.common.view.CustomTypefaceTextView nameText = (com.cybedex.common.view.CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.name);
                    if (nameText != null) {

                        id = R.id.right_arrow;
                        ImageView rightArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.right_arrow);
                        if (rightArrow != null) {

                            binding = new ViewSettingsDriverBinding((ConstraintLayout) view, divider, ratingView, avatarImage, nameText, rightArrow);

                            // The arrow is registered with the parent row class only after every
                            // lookup has succeeded.
                            setRightArrowIv(rightArrow);

                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    public void setDriver(Driver driver){
        // A null driver leaves the row unchanged.
        if (driver == null) return;

        String picUrl = driver.getSelfieThumbnailUrl();
        // With an empty or null URL the avatar is not reloaded, so any image loaded earlier stays.
        if (!TextUtils.isEmpty(picUrl)) {
            binding.avatarImage.loadImage(picUrl);
        }

        // First and last name are joined with a single space.
        String displayName = driver.getFirstName()
                + " " + driver.getLastName();
        binding.nameText.setText(displayName);

        // A missing rating shows as 0; otherwise the boxed number is narrowed to float.
        float rating = 0.0f;
        if (driver.getRating() != null) {
            rating = driver.getRating().floatValue();
        }

        binding.ratingView.setRating(rating);
    }
}
