/*
 * Inflates view_basic_entry_field and finds its title, input and icon by id. It returns them
 * together, or fails at once if the layout lacks any of them. Callers either keep the binding or
 * let inflate attach the view to a parent.
 */
package entryfield;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.cybedex.common.view.CustomTypefaceEditText;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

/**
 * Views of the basic entry field (view_basic_entry_field): a title, the input and an icon.
 */
public final class EntryFieldBinding {

    public final CustomTypefaceTextView title;
    public final CustomTypefaceEditText input;
    public final AppCompatImageView icon;

    public EntryFieldBinding(CustomTypefaceTextView title, CustomTypefaceEditText input, AppCompatImageView icon) {
        this.title = title;
        this.input = input;
        this.icon = icon;
    }

    public static EntryFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still uses parent to build the layout params, and the view
        // joins the parent only when the caller asks.
        View view = inflater.inflate(R.layout.view_basic_entry_field, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id always holds the id that was looked up last. If a lookup fails, the exception names
        // that view: with the title found but the input missing, the message names R.id.input.
        int id = R.id.title;
        CustomTypefaceTextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.input;
            CustomTypefaceEditText input = ViewBindings.findChildViewById(view, id);
            if (input != null) {
                id = R.id.icon;
                AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    return new EntryFieldBinding(title, input, icon);
                }
            }
        }
        // This is reached only when one of the three lookups returned null, so a layout missing a
        // required child never yields a binding.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
