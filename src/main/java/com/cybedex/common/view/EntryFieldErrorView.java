/*
 * Shows one line of error text: it inflates view_entry_field_error into itself and keeps a binding
 * to the error_text view, which setErrorText writes to.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cybedex.driver2.R;

import app.binding.EntryFieldErrorBinding;

import androidx.viewbinding.ViewBindings;

public class EntryFieldErrorView extends LinearLayout {

    public EntryFieldErrorBinding binding;

    public EntryFieldErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without attaching and then added, so the layout's root becomes a child
        // LinearLayout nested inside this one.
        View content = LayoutInflater.from(getContext())
                                    .inflate(R.layout.view_entry_field_error, this, false);
        addView(content);

        final int idErrorText = R.id.error_text;
        CustomTypefaceTextView errorText = (CustomTypefaceTextView) ViewBindings.findChildViewById(content, idErrorText);
        // Construction fails and names the resource when the layout lacks error_text, rather than
        // failing later in setErrorText.
        if (errorText == null) {
            final String missingId = content.getResources().getResourceName(idErrorText);
            throw new NullPointerException("Missing required view with ID: "+
                                                   missingId);
        }

        // The cast requires the inflated layout's root to be a LinearLayout.
        binding =  new EntryFieldErrorBinding((LinearLayout) content, errorText);
    }

    public void setErrorText(String errorText) {
        binding.errorText.setText(errorText);
    }
}
