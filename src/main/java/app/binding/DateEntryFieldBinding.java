/*
 * Keeps the three views the date field uses from the shared entry field layout: the text input,
 * its error line and the end icon. The custom prefix frame and the left click region are passed in
 * but not stored, so this binding gives no access to a prefix or to taps on the left side.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.EntryFieldErrorView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of view_entry_field as the date entry field holds them: the input, its error line and the
 * end icon that opens the date picker.
 */
public final class DateEntryFieldBinding {

    public final ImageView endIcon;
    public final EntryFieldErrorView errorView;
    public final TextInputLayout input;

    public DateEntryFieldBinding(ConstraintLayout root, FrameLayout customPrefix, ImageView endIcon,
            EntryFieldErrorView errorView, TextInputLayout input, FrameLayout leftRegionClickView) {
        this.endIcon = endIcon;
        this.errorView = errorView;
        this.input = input;
    }
}
