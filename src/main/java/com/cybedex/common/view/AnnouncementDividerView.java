/*
 * Inflates the announcement divider layout straight into this LinearLayout when built from XML; it
 * adds no other behavior.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cybedex.driver2.R;

public class AnnouncementDividerView extends LinearLayout {
	public AnnouncementDividerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.view_announcement_divider, this);
	}
}
