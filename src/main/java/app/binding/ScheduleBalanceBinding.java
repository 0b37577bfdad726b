/*
 * Holds final references to the schedule balance card's title, subtitle, action and cancel buttons
 * and the spacer between them; the root is not kept.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_schedule_balance, the balance tab's schedule card: title, subtitle and the cancel
 * and action buttons with a spacer between them.
 */
public final class ScheduleBalanceBinding {

    public final AppCompatButton actionButton;
    public final AppCompatButton cancelButton;
    /**
     * The spacer is exposed as a plain View, so a caller can change its visibility or size along
     * with the buttons; nothing here does so.
     */
    public final View spacer;
    public final CustomTypefaceTextView subtitle;
    public final CustomTypefaceTextView title;

    public ScheduleBalanceBinding(ConstraintLayout root, AppCompatButton actionButton, AppCompatButton cancelButton,
            View spacer, CustomTypefaceTextView subtitle, CustomTypefaceTextView title) {
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.spacer = spacer;
        this.subtitle = subtitle;
        this.title = title;
    }
}
