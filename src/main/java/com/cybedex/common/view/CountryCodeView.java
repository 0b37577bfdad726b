/*
 * Shows a country's flag and dial code, choosing the inflated layout from XML attributes. init
 * picks and inflates the layout and finds the flag and code views; setCountry then fills them and
 * sets a content description.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.driver2.R;

import app.credentials.StringTriple;

import flags.FlagResolver;

public class CountryCodeView extends ConstraintLayout {
	public ImageView flagView;
	public CustomTypefaceTextView countryCodeView;
	public Integer layoutResId;
	public boolean alternateLayout;

	public CountryCodeView(Context context) {
		super(context);
		init(null);
	}

	public CountryCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public void setCountry(StringTriple country) {
		String code = "+" + country.dialCode;

		flagView.setImageResource(FlagResolver.getFlagResId(country));
		countryCodeView.setText(code);
		setContentDescription(formatLabel(country));
	}

	/**
	 * An explicit layout attribute wins; otherwise the alternate flag picks between the two
	 * built-in layouts. Without attributes the default layout is used.
	 */
	public final void init(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.CountryCodeView);
			alternateLayout = a.getBoolean(0, false);
			if (a.hasValue(1)) {
				layoutResId = a.getResourceId(1, R.layout.view_country_code);
			}
			a.recycle();
		}

		if (layoutResId == null) {
			if (alternateLayout) {
				layoutResId = R.layout.view_country_code_alternate;
			} else {
				layoutResId = R.layout.view_country_code;
			}
		}

		ViewGroup.inflate(getContext(), layoutResId, this);

		// These lookups return null if the chosen layout lacks the ids, and setCountry then
		// throws.
		flagView = findViewById(R.id.flag);
		countryCodeView = findViewById(R.id.country_code);
	}

	/**
	 * A country named N with dial code 1 gives "N +1".
	 */
	public static String formatLabel(StringTriple country) {
		return country.name + " +" + country.dialCode;
	}
}
