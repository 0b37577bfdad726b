/*
 * Inflates view_time_entry_field and binds its label and input views into one object, failing if
 * either is absent. inflate attaches the root to the parent itself when asked, then looks the two
 * children up in order. The id variable follows the lookup in progress, so a failure names the
 * child that was missing.
 */
package timeinput;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.cybedex.common.view.CustomTypefaceEditText;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

/**
 * Views of the time field (view_time_entry_field): a label over a time that is not typed.
 */
public final class TimeEntryFieldBinding {

    public final CustomTypefaceTextView label;
    public final CustomTypefaceEditText input;

    public TimeEntryFieldBinding(CustomTypefaceTextView label, CustomTypefaceEditText input) {
        this.label = label;
        this.input = input;
    }

    public static TimeEntryFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the root itself comes back; it is added to parent
        // afterwards only when requested.
        View view = inflater.inflate(R.layout.view_time_entry_field, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int id = R.id.label;
        CustomTypefaceTextView label = ViewBindings.findChildViewById(view, id);
        if (label != null) {
            // Reassigned before the second lookup, so a missing input names input in the message,
            // not label.
            id = R.id.input;
            CustomTypefaceEditText input = ViewBindings.findChildViewById(view, id);
            if (input != null) {
                return new TimeEntryFieldBinding(label, input);
            }
        }
        // Reached only when a child is missing; getResourceName gives the package-qualified name
        // of that id.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
