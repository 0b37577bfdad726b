/*
 * Holds final references to the schedule card's title, subtitle, image button and top and bottom
 * dividers; the root layout argument is accepted but not stored.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.AnnouncementDividerView;
import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_schedule, the plain schedule card: title, subtitle, one image button and two
 * dividers.
 */
public final class ScheduleBinding {

    /**
     * The two dividers are kept as separate fields, so a caller can show or hide each one on its
     * own.
     */
    public final AnnouncementDividerView bottomDivider;
    public final AppCompatImageButton button;
    public final CustomTypefaceTextView subtitle;
    public final CustomTypefaceTextView title;
    public final AnnouncementDividerView topDivider;

    public ScheduleBinding(ConstraintLayout root, AnnouncementDividerView bottomDivider, AppCompatImageButton button,
            CustomTypefaceTextView subtitle, CustomTypefaceTextView title, AnnouncementDividerView topDivider) {
        this.bottomDivider = bottomDivider;
        this.button = button;
        this.subtitle = subtitle;
        this.title = title;
        this.topDivider = topDivider;
    }
}
