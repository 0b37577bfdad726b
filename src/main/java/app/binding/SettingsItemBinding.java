/*
 * Keeps final references to a settings row's alarm image, its description, subtitle and title
 * texts, its icon and its two dividers. The constructor also receives a referral code text and a
 * right arrow image but stores neither of them, nor the root. Those views therefore cannot be
 * changed through this binding.
 */
package app.binding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.AnnouncementDividerView;
import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_settings_item: a settings row's icon, texts, alarm dot and dividers.
 */
public final class SettingsItemBinding {

    public final ImageView alarm;
    public final CustomTypefaceTextView description;
    /**
     * divider and topDivider are separate views, so a caller can show or hide each one on its own.
     */
    public final AnnouncementDividerView divider;
    public final AppCompatImageView icon;
    public final CustomTypefaceTextView subtitle2;
    public final CustomTypefaceTextView title;
    public final AnnouncementDividerView topDivider;

    public SettingsItemBinding(ConstraintLayout root, ImageView alarm, CustomTypefaceTextView description,
            AnnouncementDividerView divider, AppCompatImageView icon, CustomTypefaceTextView referralCode,
            ImageView rightArrow, CustomTypefaceTextView subtitle2, CustomTypefaceTextView title,
            AnnouncementDividerView topDivider) {
        this.alarm = alarm;
        this.description = description;
        this.divider = divider;
        this.icon = icon;
        this.subtitle2 = subtitle2;
        this.title = title;
        this.topDivider = topDivider;
    }
}
