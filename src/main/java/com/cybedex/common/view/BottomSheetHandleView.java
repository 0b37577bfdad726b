/*
 * Bottom-sheet header that inflates a handle layout and applies optional XML styling. initView
 * runs from both constructors: it binds the root and the tab handle, then reads a tint color and a
 * show-handle flag from the attributes. setBackgroundTint and setTabHandleVisibility change the
 * same two settings later.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.driver2.R;

import app.binding.DividedLayoutBinding;

import androidx.viewbinding.ViewBindings;

public class BottomSheetHandleView extends ConstraintLayout {
	public DividedLayoutBinding binding;

	public BottomSheetHandleView(Context context) {
		super(context);
		initView(null);
	}

	public BottomSheetHandleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public final void initView(AttributeSet attrs) {
		View view =
			LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_sheet_handle, this, false);
		addView(view);
		ConstraintLayout root = (ConstraintLayout) view;
		View dividerView = ViewBindings.findChildViewById(view, R.id.tab_handle);
		// A layout without tab_handle throws NullPointerException naming the missing resource.
		if (dividerView == null) {
			String missingId = view.getResources().getResourceName(R.id.tab_handle);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		binding = new DividedLayoutBinding(root, root, dividerView);

		// Skipped for the code-only constructor, so that path keeps the layout's own tint and a
		// visible handle.
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.BottomSheetHandleView);
			if (a.hasValue(0)) {
				int resourceId =
					a.getColor(
						0,
						getResources().getColor(android.R.color.white));
				binding.contentLayout.setBackgroundTintList(ColorStateList.valueOf(resourceId));
			}
			// Defaults to true; only an explicit false hides the handle.
			boolean showHandle = a.getBoolean(1, true);
			if (!showHandle) setTabHandleVisibility(false);
			a.recycle();
		}
	}

	public void setBackgroundTint(int color) {
		binding.contentLayout.setBackgroundTintList(ColorStateList.valueOf(color));
	}

	/**
	 * Hiding uses INVISIBLE rather than GONE, so the handle keeps its space and the header height
	 * does not change.
	 */
	public void setTabHandleVisibility(boolean visible) {
		binding.tabHandle.setVisibility(visible ? VISIBLE : INVISIBLE);
	}
}
