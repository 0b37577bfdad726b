/*
 * Inflates fragment_phone and binds its three required children, failing fast if any is missing.
 * inflate never attaches through the inflater; it adds the view to the parent itself when asked.
 * It then looks up each id in turn, keeping the id under test in missingId so the exception names
 * the first one not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybedex.common.view.EntryFieldErrorView;
import com.cybedex.common.view.EntryFieldView2;
import com.cybedex.common.view.PhoneNumberEntryView;
import com.cybedex.driver2.R;

/**
 * Views of fragment_phone: the phone number entry inside its entry field, and the field's error.
 */
public final class FragmentPhoneBinding {

    public final ConstraintLayout root;
    public final EntryFieldView2 entryField;
    public final EntryFieldErrorView errorView;
    public final PhoneNumberEntryView phoneNumberEntry;

    public FragmentPhoneBinding(ConstraintLayout root, EntryFieldView2 entryField, EntryFieldErrorView errorView,
            PhoneNumberEntryView phoneNumberEntry) {
        this.root = root;
        this.entryField = entryField;
        this.errorView = errorView;
        this.phoneNumberEntry = phoneNumberEntry;
    }

    public static FragmentPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the inflater return the layout's own root rather than
        // the parent, and that root is what the binding wraps.
        View view = inflater.inflate(R.layout.fragment_phone, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null.
            parent.addView(view);
        }
        int missingId = R.id.entry_field;
        EntryFieldView2 entryField = ViewBindings.findChildViewById(view, missingId);
        if (entryField != null) {
            missingId = R.id.error_view;
            EntryFieldErrorView errorView = ViewBindings.findChildViewById(view, missingId);
            if (errorView != null) {
                missingId = R.id.phone_number_entry;
                PhoneNumberEntryView phoneNumberEntry = ViewBindings.findChildViewById(view, missingId);
                if (phoneNumberEntry != null) {
                    // The cast requires the layout's root to be a ConstraintLayout.
                    return new FragmentPhoneBinding((ConstraintLayout) view, entryField, errorView, phoneNumberEntry);
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the int id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
