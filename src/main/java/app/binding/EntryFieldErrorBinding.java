/*
 * Keeps a final reference to the error text view; the constructor stores it as given and ignores
 * the root layout.
 */
package app.binding;

import android.widget.LinearLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_entry_field_error: the error text under an entry field.
 */
public final class EntryFieldErrorBinding {

    public final CustomTypefaceTextView errorText;

    public EntryFieldErrorBinding(LinearLayout root, CustomTypefaceTextView errorText) {
        this.errorText = errorText;
    }
}
