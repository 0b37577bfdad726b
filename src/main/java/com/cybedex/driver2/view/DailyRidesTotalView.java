/*
 * Shows a daily total as an icon, a title and a value. The constructor inflates and binds the
 * layout and takes the icon and title from XML attributes. setValueTotal fills in the value at run
 * time.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import app.binding.DailyRidesTotalBinding;

import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBindings;

public class DailyRidesTotalView extends LinearLayout {

    public DailyRidesTotalBinding binding;

    public DailyRidesTotalView(
            Context context, AttributeSet attrs) {
        super(context, attrs);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_daily_rides_total, this, false);
        addView(root);

        ImageView iconView = (ImageView) requireView(root, R.id.icon);
        CustomTypefaceTextView titleView = (CustomTypefaceTextView) requireView(root, R.id.title);
        CustomTypefaceTextView valueTotalView = (CustomTypefaceTextView) requireView(root, R.id.value_total);

        this.binding = new DailyRidesTotalBinding((LinearLayout) root, iconView, titleView, valueTotalView);

        // Attributes are read only when attrs is non-null; without them the icon and title stay as
        // the layout defines them.
        if (attrs != null) {

            TypedArray typedArray = getContext().obtainStyledAttributes(
                    attrs, com.cybedex.R.styleable.DailyRidesTotalView);

            // Index 1 of the DailyRidesTotalView styleable is read as the title and index 0 as a
            // drawable reference. These positions follow the attribute order declared in the
            // styleable.
            String title = typedArray.getString(1);

            // The icon is replaced only when its attribute is set, but the title is always
            // written, so a missing title attribute leaves the title empty.
            if (typedArray.hasValue(0)) {

                int src = typedArray.getResourceId(0, 0);

                Drawable drawable = ContextCompat.getDrawable(getContext(), src);
                ((ImageView) binding.icon).setImageDrawable(drawable);

            }

            ((CustomTypefaceTextView) binding.title).setText(title);

            // This returns the TypedArray to the system, so it must not be read after this call.
            typedArray.recycle();

        }
    }

    // Looks up a required child of the inflated layout and fails with its resource name when it is missing
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    public void setValueTotal(String valueTotal) {
        ((CustomTypefaceTextView) binding.valueTotal).setText(valueTotal);
    }
}
