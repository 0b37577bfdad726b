/*
 * Inflates the empty-state layout into this LinearLayout, binds its description, image and title
 * children by hand into a NoItemsBinding, and fills them from XML attributes. The children are
 * looked up one after another, and a missing one ends the constructor with a NullPointerException
 * naming its id. Attributes are read only when an AttributeSet is given; otherwise the views keep
 * what the layout defines.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.cybedex.driver2.R;

import androidx.viewbinding.ViewBindings;

import app.binding.NoItemsBinding;

import androidx.core.content.ContextCompat;

public class NoItemsView extends LinearLayout {
    public NoItemsBinding binding;

    public NoItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching so it can be added as a single child on the next line.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_no_items, this, false);
        addView(view);

        // Always holds the id of the lookup about to run, so when a lookup returns null the throw
        // below names that view; for example, if the image is absent, missingId is R.id.image at
        // the throw.
        int missingId = R.id.description;
        CustomTypefaceTextView foundDescription = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.description);
        if (foundDescription != null) {
            missingId = R.id.image;
            AppCompatImageView foundImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image);
            if (foundImage != null) {
                missingId = R.id.title;
                CustomTypefaceTextView foundTitle = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.title);
                if (foundTitle != null) {
                    binding = new NoItemsBinding((LinearLayout) view, foundDescription, foundImage, foundTitle);

                    if (attrs != null) {
                        TypedArray ta = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.NoItemsView);

                        // Index 2 is the image attribute; it is applied only when present, so the
                        // layout's own image stays otherwise.
                        if (ta.hasValue(2)) {
                            int resId = ta.getResourceId(2, 0);
                            Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
                            AppCompatImageView imageView = (AppCompatImageView) binding.image;
                            imageView.setImageDrawable(drawable);
                        }

                        // Unset string attributes come back as null and are still passed to
                        // setText below.
                        String title = ta.getString(3);
                        String description = ta.getString(0);
                        int line = ta.getDimensionPixelSize(1, 0);

                        // Zero, which is also the default when the attribute is unset, leaves the
                        // description's top margin from the layout.
                        if (line != 0) {
                            LinearLayout.LayoutParams descriptionview = (LinearLayout.LayoutParams) binding.description.getLayoutParams();
                            descriptionview.topMargin = line;
                            binding.description.setLayoutParams(descriptionview);
                        }

                        CustomTypefaceTextView titleView = (CustomTypefaceTextView) binding.title;
                        titleView.setText(title);

                        binding.description.setText(description);

                        ta.recycle();
                    }
                    // Reached only when all three children were found; it skips the exception
                    // below.
                    return;
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
