/*
 * Remembers the start padding an EditText child had when it was added, then in every layout pass
 * puts that padding back while the superclass lays out, and afterwards restores whatever padding
 * the field has now. addView records the value and onLayout uses it, so the field must be added
 * before the first layout for the saved value to apply.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class NoHintPaddingTextinputLayout extends TextInputLayout {
    /**
     * Start padding of the most recently added EditText child; it stays 0 if no EditText was ever
     * added.
     */
    public int savedPaddingStart;

    public NoHintPaddingTextinputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            savedPaddingStart = child.getPaddingStart();
        }
        super.addView(child, index, params);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        EditText editText = getEditText();

        int paddingStart = 0;
        int paddingTop = 0;
        int paddingEnd = 0;
        int paddingBottom = 0;

        // Lay out with the start padding the EditText had when it was added, then restore the current padding
        if (null != editText) {
            paddingStart = editText.getPaddingStart();
            paddingTop = editText.getPaddingTop();
            paddingEnd = editText.getPaddingEnd();
            paddingBottom = editText.getPaddingBottom();

            editText.setPadding(savedPaddingStart, paddingTop, paddingEnd, paddingBottom);
        }

        // The superclass lays out with the saved start padding in place; the padding read just
        // before is restored right after, so a caller that widened it (such as
        // PhoneNumberEntryView for its country label) keeps its value.
        super.onLayout(changed, left, top, right, bottom);

        if (null != editText) {
            editText.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        }
    }
}
