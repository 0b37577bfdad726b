/*
 * Holds final references to the empty-state image, title and description so a caller can set them;
 * the root layout argument is accepted but not stored.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_no_items: an image, a title and a description.
 */
public final class NoItemsBinding {

    public final CustomTypefaceTextView description;
    public final AppCompatImageView image;
    public final CustomTypefaceTextView title;

    /**
     * Arguments are assigned as given, with no null checks.
     */
    public NoItemsBinding(LinearLayout root, CustomTypefaceTextView description, AppCompatImageView image,
            CustomTypefaceTextView title) {
        this.description = description;
        this.image = image;
        this.title = title;
    }
}
