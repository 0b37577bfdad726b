package com.cybedex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.cybedex.driver2.R;

import androidx.viewbinding.ViewBindings;

import androidx.core.content.ContextCompat;

import app.ui.views.BaseStarRatingView;

/**
 * Small view which presents a rating.
 * NOTE: This is used for showing ratings only as it does not update the rating on user interaction.
 *
 * For rating interaction, use {@link StarRatingView}
 *
 */
public class StarRatingViewSmall extends BaseStarRatingView {

    /**
     * Display-only: no click listeners are registered, and the rating is not stored.
     */
    public StarRatingViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the star views and hands them to the base view.
     */
    @Override
    public void initStars(AttributeSet attributeSet) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_star_rating_small, this, false);
        addView(view);

        // id tracks the current lookup so the exception names the first missing star.
        int id = R.id.star_1;
        AppCompatImageView star1 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.star_1);
        if (star1 != null) {
            id = R.id.star_2;
            AppCompatImageView star2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.star_2);
            if (star2 != null) {
                id = R.id.star_3;
                AppCompatImageView star3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.star_3);
                if (star3 != null) {
                    id = R.id.star_4;
                    AppCompatImageView star4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.star_4);
                    if (star4 != null) {
                        id = R.id.star_5;
                        AppCompatImageView star5 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.star_5);
                        if (star5 != null) {
                            LinearLayout rootView = (LinearLayout) view;
                            this.star1 = star1;
                            this.star2 = star2;
                            this.star3 = star3;
                            this.star4 = star4;
                            this.star5 = star5;
                            super.initStars(attributeSet);

                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

    }


    /**
     * Sets a new star rating: stars below the rating are tinted gold, the rest have their tint cleared.
     *
     * @param rating New star rating
     */
    public void setStarRating(float rating) {

        // Stars with index below the rating turn gold. A fractional rating rounds up, so 3.5 tints
        // indices 0 to 3, four stars.
        for (int i = 0; i < getStars().size(); i++){
            AppCompatImageView starView = (AppCompatImageView) getStars().get(i);
            if (starView != null){
                if (i < rating){
                    starView.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorRatingStarGold));
                } else {
                    // Clearing the filter, rather than setting a grey one, restores the star's own
                    // drawable colours.
                    starView.clearColorFilter();
                }
            }
        }
    }
}
