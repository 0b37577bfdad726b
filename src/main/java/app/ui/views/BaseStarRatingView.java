/*
 * Holds five star image views and a map from index 0 to 4 onto them, filled by initStars from the
 * constructor. Callers reach the stars either through the fields or through getStars, which
 * returns the same map object.
 */
package app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.HashMap;
import java.util.Map;

public class BaseStarRatingView extends LinearLayout
{
    public AppCompatImageView star1;
    public AppCompatImageView star2;
    public AppCompatImageView star3;
    public AppCompatImageView star4;
    public AppCompatImageView star5;

    /* Maps each star index to its image view */
    public final Map<Integer, AppCompatImageView> stars = new HashMap<>();

    public BaseStarRatingView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        // initStars is overridable and runs inside this constructor, so an override in a subclass
        // runs before that subclass's own field initializers; attrs is not read by this version.
        initStars(attrs);
    }


    /**
     * Keys 0 to 4 map to star1 through star5 in order. Each entry holds the field's value at the
     * moment this runs.
     */
    public void initStars(AttributeSet attrs)
    {
        // put replaces existing keys, so calling initStars again refreshes all five entries from
        // the current fields.
        stars.put(0, star1);
        stars.put(1, star2);
        stars.put(2, star3);
        stars.put(3, star4);
        stars.put(4, star5);
    }


    /**
     * Returns the live map, so callers' changes show up here.
     */
    public Map<Integer, AppCompatImageView> getStars()
    {
        return stars;
    }
}
