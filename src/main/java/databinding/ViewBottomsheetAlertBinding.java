/*
 * Holds the four views of the bottom-sheet alert for its owner to fill in. The root
 * ConstraintLayout is taken but not kept, and the caller must already have found every view.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_bottomsheet_alert: an icon, a title, a subtitle and an action button.
 */
public final class ViewBottomsheetAlertBinding {

    public final Button button;
    public final ImageView icon;
    public final CustomTypefaceTextView subtitle;
    public final CustomTypefaceTextView title;

    public ViewBottomsheetAlertBinding(ConstraintLayout root, Button button, ImageView icon,
            CustomTypefaceTextView subtitle, CustomTypefaceTextView title) {
        this.button = button;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }
}
