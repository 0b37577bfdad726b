/*
 * Lets the user pick a rating of 1 to 5 by tapping one of five star images. initStars inflates the
 * stars, registers this view as their click listener and paints them. onClick and setStarRating
 * both store `rating` and repaint through updateStarImages. Only onClick reports the new rating to
 * the registered OnRatingChangedListener.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.cybedex.driver2.R;

import androidx.viewbinding.ViewBindings;

import app.ui.views.BaseStarRatingView;

/**
 * Custom view which allows a star rating to be picked by tapping a star.
 * {@link #setStarRating(int)} sets the rating and updates the image of each star.
 * {@link #updateStarImages()} updates the star images from the current rating.
 * {@link #getStarRating()} returns the current rating out of 5.
 */
public class StarRatingView extends BaseStarRatingView implements View.OnClickListener {

    public interface OnRatingChangedListener {
        void onRatingChanged(int rating);
    }

    /**
     * Held as a float so it can be compared with each star index. getStarRating returns it
     * unchanged.
     */
    public float rating;

    public OnRatingChangedListener ratingListener;

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the star views and registers this view as the listener for clicks on individual stars.
     */
    @Override
    public void initStars(final AttributeSet attrs) {
        // As with the other inflated views, `id` tracks the last lookup so the exception names the
        // first missing star.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_star_rating, this, false);
        addView(view);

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
                            // The five found stars are stored in the inherited fields first.
                            // getStars() is read only after the base class has initialised.
                            super.initStars(attrs);

                            for (int i = 0; i < getStars().size(); i++) {
                                AppCompatImageView starView = (AppCompatImageView) getStars().get(i);
                                if (starView != null) {
                                    starView.setOnClickListener(this);
                                }
                            }
                            // Paints the initial state from the current `rating`, which is 0
                            // unless it was set earlier, so all stars start inactive.
                            updateStarImages();
                                  return;
                        }
                    }
                }
            }
        }
     throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

    }


    /**
     * Updates star images based on the rating.
     */
    public void updateStarImages(){
        for (int i = 0; i < getStars().size(); i++){
            AppCompatImageView starView = (AppCompatImageView) getStars().get(i);
            if (starView != null){
                // A star is active when its index is below the rating. A rating of 3 lights stars
                // 0 to 2; a fractional 2.5 also lights stars 0 to 2, because 2 < 2.5.
                if (i < rating){
                    starView.setImageResource(R.drawable.ic_rate_star_active);
                } else {
                    starView.setImageResource(R.drawable.ic_rate_star_inactive);
                }
            }
        }
    }

    public float getStarRating() {
        return rating;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Any clicked view that is not stars 2 to 5, including star_1, counts as a rating of 1.
        int rating = 1;
        if (id == R.id.star_2) {
            rating = 2;
        } else if (id == R.id.star_3) {
            rating = 3;
        } else if (id == R.id.star_4) {
            rating = 4;
        } else if (id == R.id.star_5) {
            rating = 5;
        }
        this.rating = rating;
        updateStarImages();
        if (ratingListener != null){
            // The listener is told only after the images have been updated.
            ratingListener.onRatingChanged(rating);
        }
    }

    /**
     * Sets a new star rating.
     *
     * @param rating New star rating
     */
    public void setStarRating(int rating) {
        // Unlike a tap, setting the rating from code does not notify ratingListener.
        this.rating = rating;
        updateStarImages();
    }

    public void setStarRatingListener(OnRatingChangedListener ratingListener) {
        this.ratingListener = ratingListener;
    }
}
