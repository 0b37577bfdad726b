/*
 * Options row with an icon, a title and an optional subtitle. When inflated from XML, styled
 * attributes can set the title, the icon and a tint colour. initViews binds the three child views
 * and then reads those attributes. applyColor tints the title text and the icon's background with
 * the same colour.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import app.itembinding.OptionsItemBinding;
import app.ui.views.BaseView;

public class BottomSheetOptionsItemView extends BaseView {

	public OptionsItemBinding binding;

	public BottomSheetOptionsItemView(Context context) {
		super(context);
		initViews(null);
	}

	public BottomSheetOptionsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
	}

	/**
	 * attrs is null from the code-only constructor, so the styled-attribute step is skipped there.
	 * missingId tracks the first child view not yet found, for the exception message.
	 */
	public final void initViews(AttributeSet attrs) {
		View view = getInflater().inflate(R.layout.view_bottom_sheet_options_item, this, false);
		addView(view);
		// id of the first child view that could not be found
		int missingId = R.id.icon;
		AppCompatImageView iconView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon);
		if (iconView != null) {
			missingId = R.id.subtitle;
			CustomTypefaceTextView subtitleView = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subtitle);
			if (subtitleView != null) {
				missingId = R.id.title;
				CustomTypefaceTextView titleView = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
				if (titleView != null) {
					binding = new OptionsItemBinding((ConstraintLayout) view, iconView, subtitleView, titleView);
					if (attrs != null) {
						TypedArray a = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.BottomSheetOptionsItemView);

						// Styleable indices as read here: 2 is read as the title string, 1 as the
						// icon resource and 0 as the colour.
						String title = a.getString(2);
						if (a.hasValue(1)) {
							int iconResId = a.getResourceId(1, 0);
							Drawable icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(getContext(), iconResId);
							((AppCompatImageView) binding.icon).setImageDrawable(icon);
						}
						// Colour 0 is the default when the attribute is absent and means no tint.
						// So a fully transparent colour can never be applied through XML.
						int color = a.getColor(0, 0);
						if (color != 0) {
							applyColor(color);
						}
						((CustomTypefaceTextView) binding.title).setText(title);


						// The TypedArray is recycled only inside the attrs branch, where it was
						// obtained.
						a.recycle();
					}
					return;
				}
			}
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * SRC_ATOP keeps the background's shape and alpha and replaces its colour with the given one.
	 */
	public final void applyColor(int color) {
		((CustomTypefaceTextView) binding.title).setTextColor(color);
		((AppCompatImageView) binding.icon).getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
	}

	public void setAction(String actionTitle) {
	}

	public void setTitle(String title) {
		((CustomTypefaceTextView) binding.title).setText(title);
	}

	public void setSubtitle(String subtitle) {
		// A null or empty subtitle returns early. The subtitle's text and visibility stay as they
		// were, so an earlier subtitle is not cleared.
		if (TextUtils.isEmpty(subtitle)) return;
		((CustomTypefaceTextView) binding.subtitle).setText(subtitle);
		((CustomTypefaceTextView) binding.subtitle).setVisibility(View.VISIBLE);
	}
}
