/*
 * Number entry field built from the shared entry-field layout. It sets the title and hint from XML
 * attributes, hides the icon, clears the input's compound drawables and restricts input to
 * numbers. The text is then exposed through setText and getText.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceEditText;
import com.cybedex.common.view.CustomTypefaceTextView;

import entryfield.EntryFieldBinding;

public class BasicEntryFieldView extends ConstraintLayout {

    public EntryFieldBinding binding;

    public BasicEntryFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with attachToParent true, so the binding's root is added to this layout
        // directly.
        binding = EntryFieldBinding.inflate(LayoutInflater.from(getContext()), this, true);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.BasicEntryFieldView);
            // Attribute index 1 is the title and index 0 the hint.
            String title = a.getString(1);
            String hint = a.getString(0);

            ((CustomTypefaceTextView) binding.title).setText(title);
            ((CustomTypefaceEditText) binding.input).setHint(hint);

            a.recycle();
        }

        ((AppCompatImageView) binding.icon).setVisibility(GONE);
        ((CustomTypefaceEditText) binding.input).setCompoundDrawables(null, null, null, null);
        ((CustomTypefaceEditText) binding.input).setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setText(String text) {
        ((CustomTypefaceEditText) binding.input).setText(text);
        // After the text is set, the cursor moves to its end; for example, "123" puts the
        // selection at 3. Null text skips this step.
        if (text != null) {
            ((CustomTypefaceEditText) binding.input).setSelection(text.length());
        }
    }

    public String getText() {
        Editable text = ((CustomTypefaceEditText) binding.input).getText();
        // Returns null when the field has no Editable.
        return text != null ? text.toString() : null;
    }

}
