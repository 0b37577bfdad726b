/*
 * Adds nothing to AppCompatTextView beyond two constructors, one for creating the view in code and
 * one for layout inflation with attributes. There is no three-argument constructor, so no default
 * style attribute can be passed.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view that the project's layouts and views use; the text edit counterpart is
 * CustomTypefaceEditText. The typeface comes from the view's style and attributes.
 */
public class CustomTypefaceTextView extends AppCompatTextView {

    public CustomTypefaceTextView(Context context) {
        super(context);
    }

    public CustomTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
