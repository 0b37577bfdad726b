/*
 * Builds its input from a layout and passes the input and error views to EntryFieldView2. It then
 * fills the drop-down with one entry per location's stateCode, and text reads and writes go
 * straight to the AutoCompleteTextView.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.cybedex.common.view.EntryFieldErrorView;
import com.cybedex.common.view.EntryFieldView2;
import com.cybedex.driver2.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import app.location.LocationRepository;

/**
 * An entry field for a US state that suggests the state codes as the driver types.
 */
public class EntryFieldAutoCompleteView extends EntryFieldView2 {

    public AutoCompleteTextView editText;

    public EntryFieldAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_entry_field_auto_complete, this);
        TextInputLayout inputLayout = findViewById(R.id.input);
        // The layout's input must hold an AutoCompleteTextView, or this cast throws.
        editText = (AutoCompleteTextView) inputLayout.getEditText();
        setInput(inputLayout);
        setErrorView((EntryFieldErrorView) findViewById(R.id.error_view));
        if (attrs != null) {
            // Reads the android:hint given in XML and puts it on the TextInputLayout. Without
            // attrs the hint stays unset.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            inputLayout.setHint(a.getText(0));
            a.recycle();
        }
        // Built once per view, in the order getLocations returns, keeping any duplicate codes.
        List<String> codes = new ArrayList<>();
        for (LocationRepository.LocationItem item : LocationRepository.getLocations()) {
            codes.add(item.stateCode);
        }
        // ArrayAdapter's filter narrows the list as the driver types, keeping entries that start
        // with the typed text.
        editText.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, codes));
    }

    public String getText() {
        // An empty string, not null, when nothing has been typed.
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }
}
