/*
 * Compound field that holds a time of day in a Calendar and shows it as text, opening time entry
 * through a click listener instead of keyboard input. The label comes from a styled XML attribute,
 * and the view itself is handed to the click listener. setDefaultTime swaps the Calendar and
 * redraws the text.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.R;
import com.cybedex.common.view.CustomTypefaceEditText;
import com.cybedex.common.view.CustomTypefaceTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.bottomsheet.TimeEntryClickListener;
import timeinput.TimeEntryFieldBinding;

public class TimeEntryFieldView extends ConstraintLayout {

  /**
   * Starts at the creation time; setDefaultTime replaces the instance rather than copying into it,
   * so later edits to that Calendar show only after updateTimeText runs again.
   */
  public Calendar calendar = Calendar.getInstance();
  public TimeEntryFieldBinding binding;

  public TimeEntryFieldView(Context context, AttributeSet attrs) {
    super(context, attrs);

    binding = TimeEntryFieldBinding.inflate(LayoutInflater.from(getContext()), this, true);

    if (attrs != null) {
      // Reads the label from index 1 of the view's styleable attributes; the array is recycled
      // right after the read.
      final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TimeEntryFieldView);
      String labelText = typedArray.getString(1);

      ((CustomTypefaceTextView) binding.label).setText(labelText);
      typedArray.recycle();
    }

    // The field is not typed into; clicks are handled instead.
    ((CustomTypefaceEditText) binding.input).setInputType(InputType.TYPE_NULL);
    ((CustomTypefaceEditText) binding.input).setFocusable(false);
    ((CustomTypefaceEditText) binding.input).setOnClickListener(new TimeEntryClickListener(this));
  }

  public Calendar getCalendar() {
    return calendar;
  }

  public final void updateTimeText() {
    // Formats as 12-hour time in the device locale, so 14:05 shows as "2:05 PM" in an English
    // locale; a new formatter is built on each call.
    DateFormat h_mm_a = new SimpleDateFormat("h:mm a", Locale.getDefault());
    ((CustomTypefaceEditText) binding.input).setText(h_mm_a.format(calendar.getTime()));
  }

  public void setDefaultTime(Calendar calendar) {
    this.calendar = calendar;
    updateTimeText();
  }
}
