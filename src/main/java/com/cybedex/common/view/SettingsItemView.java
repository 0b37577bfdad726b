/*
 * Builds one settings row from an inflated layout, wraps its child views in a SettingsItemBinding
 * and fills them from the SettingsItemView XML attributes. applyAttributes must run before any
 * other method, because each of them reads `binding`, which stays null until then. After that,
 * setTitle, setDescription, setSubtitle, setSubtitle2 and setAlarmVisibility change the texts and
 * the visibility of single child views.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.driver2.R;

import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBindings;

import app.ui.views.SettingsRowView;

import app.binding.SettingsItemBinding;

public class SettingsItemView extends SettingsRowView {
    /**
     * Null until applyAttributes has found every required child view.
     */
    public SettingsItemBinding binding;

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTitle() {
        // Returns an empty string rather than null when the title has no text.
        return binding.title.getText() != null ? binding.title.getText().toString() : "";
    }

    @Override
    public void applyAttributes(final AttributeSet attrs) {
        // The layout is inflated without attaching (false) and then added by hand, so the inflated
        // root becomes this row's only new child.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_settings_item, this, false);
        addView(view);

        // `id` always holds the ID that was looked up last. If a lookup fails, the exception at
        // the end names exactly the first missing view.
        int id = R.id.alarm;
        ImageView alarm = (ImageView) ViewBindings.findChildViewById(view, R.id.alarm);
        if (alarm != null) {
            id = R.id.description;
            CustomTypefaceTextView description = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.description);
            if (description != null) {
                id = R.id.divider;
                AnnouncementDividerView divider = (AnnouncementDividerView) ViewBindings.findChildViewById(view, R.id.divider);
                if (divider != null) {
                    id = R.id.icon;
                    AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon);
                    if (icon != null) {
                        id = R.id.referral_code;
                        CustomTypefaceTextView referralCode = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.referral_code);
                        if (referralCode != null) {
                            id = R.id.right_arrow;
                            ImageView rightArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.right_arrow);
                            if (rightArrow != null) {
                                id = R.id.subtitle2;
                                CustomTypefaceTextView subtitle2 = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.subtitle2);
                                if (subtitle2 != null) {
                                    id = R.id.title;
                                    CustomTypefaceTextView title = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.title);
                                    if (title != null) {
                                        id = R.id.top_divider;
                                        AnnouncementDividerView topDivider = (AnnouncementDividerView) ViewBindings.findChildViewById(view, R.id.top_divider);
                                        if (topDivider != null) {
                                            binding = new SettingsItemBinding((ConstraintLayout) view, alarm, description, divider, icon,
                                                    referralCode, rightArrow, subtitle2, title, topDivider);
                                            // The arrow goes to the superclass before the
                                            // attributes are read.
                                            setRightArrowIv(rightArrow);
                                            // Attribute indices refer to the SettingsItemView styleable
                                            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, com.cybedex.R.styleable.SettingsItemView, 0, 0);
                                            // Attribute indices used below: 0 icon background
                                            // tint, 1 description, 2 bottom divider shown, 3 icon
                                            // drawable, 4 right margin, 5 title, 6 top divider
                                            // shown, 7 url. The margin is read as a plain int, not
                                            // as a dimension.
                                            int rightMargin = a.hasValue(4) ? a.getInt(4, 0) : 0;
                                            String title1 = a.hasValue(5) ? a.getString(5) : "";
                                            String description1 = a.hasValue(1) ? a.getString(1) : "";
                                            // The bottom divider stays visible unless the
                                            // attribute sets it to false.
                                            boolean showDivider = a.hasValue(2) ? a.getBoolean(2, true) : true;

                                            // Without this attribute, the top divider keeps the
                                            // visibility the layout gives it.
                                            if(a.hasValue(6)){
                                                boolean isTopDivider = a.getBoolean(6, false);
                                                binding.topDivider.setVisibility(isTopDivider ? VISIBLE : GONE);
                                            }
                                            String url = "";
                                            // setUrl is called only when the attribute is present.
                                            if (a.hasValue(7)){
                                                url = a.getString(7);
                                                setUrl(url);
                                            }

                                            if(a.hasValue(3)){
                                                int startDrawable = a.getResourceId(3, 0);
                                                Drawable icDrawable = ContextCompat.getDrawable(getContext(), startDrawable);
                                                binding.icon.setImageDrawable(icDrawable);

                                            }else{
                                                // A row with no icon attribute hides the icon
                                                // completely.
                                                binding.icon.setVisibility(View.GONE);
                                            }


                                            if(a.hasValue(0)){
                                                int startDrawableColor = a.getColor(0, 0);
                                                // The tint goes onto the icon's background drawable,
                                                // not onto its image. SRC_ATOP recolours only pixels
                                                // the background already paints.
                                                binding.icon.getBackground().setColorFilter(startDrawableColor, PorterDuff.Mode.SRC_ATOP);;
                                            }

                                            setRightMarginIcon(rightMargin);
                                            setTitle(title1);
                                            // When no description attribute is set, this gets ""
                                            // and so hides the description view.
                                            setDescription(description1);
                                            // The alarm always starts hidden; callers show it
                                            // later through setAlarmVisibility(true).
                                            setAlarmVisibility(false);
                                            binding.divider.setVisibility(showDivider ? VISIBLE : View.GONE);
                                            a.recycle();
                                            // Returning here skips the exception below, which is
                                            // reached only if some lookup above returned null.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public void setAlarmVisibility(final boolean visibility) {
        binding.alarm.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setDescription(final String description) {
        // A non-empty value sets the text but leaves visibility unchanged. A description hidden by
        // an earlier empty value stays hidden until setSubtitle makes it visible.
        if (description != null && !description.isEmpty()) {
            binding.description.setText(description);
        } else {
            binding.description.setVisibility(GONE);
        }
    }

    public void setSubtitle(String ref) {
        // The subtitle is written into the description view, and the separate subtitle2 line is
        // hidden. setSubtitle2 shows it again.
        binding.description.setText(ref);
        binding.description.setVisibility(View.VISIBLE);
        binding.subtitle2.setVisibility(View.GONE);
    }

    public void setSubtitle2(String ref) {
        binding.subtitle2.setText(ref);
        binding.subtitle2.setVisibility(View.VISIBLE);
    }

    public void setTitle(String txt) {
        binding.title.setText(txt);
    }
    

}
