/*
 * Toolbar strip with a home arrow, a divider and a title, bound by hand after inflation. The
 * constructor checks each required child in turn and throws naming the first one missing. Setters
 * restyle the bar for a balance screen or a plain white bar, toggle the divider and set the title.
 * Arrow clicks read the stored listener at click time, so it can be set after construction.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.AnnouncementDividerView;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import app.binding.ViewToolbarComponentBinding;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

public class ToolbarComponentView extends ConstraintLayout {

  public ViewToolbarComponentBinding binding;
  public OnComponentButtonClickListener buttonClickListener;

  public ToolbarComponentView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Inflated without attaching and then added, so the layout root becomes this view's single
    // child and is the root the binding wraps.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_toolbar_component, this, false);
    addView(view);

    // id is reassigned before each lookup, so when a child is absent the exception below names
    // that child's resource.
    int id;
    id = R.id.home_arrow;
    ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (closeButton != null) {
      id = R.id.toolbar_divider;
      AnnouncementDividerView divider = (AnnouncementDividerView) ViewBindings.findChildViewById(view, id);
      if (divider != null) {
        id = R.id.toolbar_title;
        CustomTypefaceTextView messageText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, id);
        if (messageText != null) {

          binding = new ViewToolbarComponentBinding((ConstraintLayout) view, closeButton, divider, messageText);

          closeButton.setOnClickListener(new ToolbarComponentClickListener(this));
          return;
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

  }

  public void setBalanceStyleLayout(boolean isBalanceView) {
    // Balance screens get white text and a white-tinted arrow on a transparent background; other
    // screens get primary-colored text, an untinted arrow and a white background.
    @ColorRes int textColorRes = isBalanceView ? android.R.color.white : R.color.colorPrimary;
    binding.toolbarTitle.setTextColor(ContextCompat.getColor(getContext(), textColorRes));

    @Nullable Drawable arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_toolbar_home_arrow);
    if (isBalanceView) {
      if (arrowDrawable != null) arrowDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
      setBackgroundColor(Color.TRANSPARENT);
      // Resource id 0 removes the background drawable, so nothing is drawn behind the toolbar.
      setBackgroundResource(0);
    } else {
      if (arrowDrawable != null) arrowDrawable.clearColorFilter();
      setBackgroundColor(Color.WHITE);
    }

    binding.homeArrow.setImageDrawable(arrowDrawable);
  }

  public void setDividerVisible(boolean isVisible) {
    binding.toolbarDivider.setVisibility(isVisible ? VISIBLE : GONE);
  }

  public void setOnButtonClickListener(OnComponentButtonClickListener listener) {
    buttonClickListener = listener;
  }

  public void setTitle(String title) {
    binding.toolbarTitle.setText(title);
  }

  public interface OnComponentButtonClickListener {

  }
}
