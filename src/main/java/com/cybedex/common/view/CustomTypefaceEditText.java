/*
 * Edit text that reports autofill: after the framework fills in a value, it notifies the view held
 * by the registered callback. The focus overrides only delegate to the superclass.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.autofill.AutofillValue;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.views.TypefaceEditTextListener;

public class CustomTypefaceEditText extends AppCompatEditText {
    public AutoFillCallback autoFillCallback;


    /**
     * Marker type with no methods. The autofill handlers cast it to TypefaceEditTextListener, so
     * any other implementation throws ClassCastException.
     */
    public interface AutoFillCallback {}

    public CustomTypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public void setAutoFillCallback(AutoFillCallback autoFillCallback) {
        this.autoFillCallback = autoFillCallback;
    }

    @Override
    public void autofill(AutofillValue value) {
        super.autofill(value);
        if (autoFillCallback != null) ((TypefaceEditTextListener)autoFillCallback).view.onAutofilled();
    }

    @Override
    public void autofill(SparseArray<AutofillValue> values) {
        super.autofill(values);
        if (autoFillCallback != null) ((TypefaceEditTextListener)autoFillCallback).view.onAutofilled();
    }
}
