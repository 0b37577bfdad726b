/*
 * Inflates view_note_icon_item and returns its root and icon, failing at once if the icon view is
 * missing.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybedex.driver2.R;

/**
 * Views of one note icon in a ride or stop row (view_note_icon_item).
 */
public final class NoteIconItemBinding {

    public final ConstraintLayout root;
    public final AppCompatImageView icon;

    public NoteIconItemBinding(ConstraintLayout root, AppCompatImageView icon) {
        this.root = root;
        this.icon = icon;
    }

    public static NoteIconItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still builds layout params from it; the row is added to
        // parent only when asked.
        View view = inflater.inflate(R.layout.view_note_icon_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The icon is the only required child, so its id is the only one the exception can name.
        AppCompatImageView icon = ViewBindings.findChildViewById(view, R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.icon));
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException here.
        return new NoteIconItemBinding((ConstraintLayout) view, icon);
    }
}
