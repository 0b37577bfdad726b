/*
 * Bottom bar holding a continue button whose look and click handling are driven by one flag.
 * setEnabled recolors the button text and its right compound drawable and records the state in
 * continueEnabled. setContinueButtonClickListener wraps the caller's listener so that clicks are
 * passed on only while that flag is true.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.driver2.R;

import app.binding.TitleOnlyBinding;

import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBindings;

public class BottomNavBarView extends ConstraintLayout {
	public TitleOnlyBinding binding;
	/**
	 * Starts false, so clicks are ignored until setEnabled(true) is called.
	 */
	public boolean continueEnabled;

	public BottomNavBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_nav_bar, this, false);
		addView(view);

		CustomTypefaceTextView requestButton =
			(CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.continue_button);
		if (requestButton == null) {
			String missingId = view.getResources().getResourceName(R.id.continue_button);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// The continue button is stored as binding.continueButton, which every method below uses.
		binding = new TitleOnlyBinding((ConstraintLayout) view, requestButton);
	}

	public void setContinueButtonClickListener(View.OnClickListener listener) {
		binding.continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is read at click time, so a listener registered while disabled starts
				// working once the bar is enabled; clicks made while disabled are dropped, not
				// queued.
				if (listener != null && continueEnabled) {
					listener.onClick(v);
				}
			}
		});
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Repeated calls with the same value do nothing; because the flag starts false, an initial
		// setEnabled(false) keeps the layout's own colors.
		if (enabled != continueEnabled) {
			int colorResId = enabled ? R.color.colorPrimaryNew : R.color.colorEntryFieldTitle;
			int color = ContextCompat.getColor(getContext(), colorResId);
			binding.continueButton.setTextColor(color);
			// Index 2 is the right-hand drawable; SRC_ATOP tints it to the same color as the text.
			Drawable drawable = binding.continueButton.getCompoundDrawables()[2];
			if (drawable != null) {
				drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
			}
			continueEnabled = enabled;
		}
	}
}
