/*
 * Wraps a single date-and-time picker inflated from its own layout, exposing the picked date and a
 * way to preset it. Construction throws if the picker child is missing, so the binding is always
 * set once the constructor returns.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.DateTimePickerBinding;
import app.ui.views.BaseView;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.cybedex.driver2.R;

import java.util.Date;

public class ScheduleTimePickerView extends BaseView {

    public DateTimePickerBinding binding;

    public ScheduleTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = getInflater().inflate(R.layout.view_schedule_time_picker, this, false);
        addView(view);
        int id;
        id = R.id.picker;
        SingleDateAndTimePicker picker = (SingleDateAndTimePicker) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.picker);
        if (picker != null) {

            binding = new DateTimePickerBinding((ConstraintLayout) view, picker);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    /**
     * Reads the picker's current selection through the binding made in the constructor.
     */
    public Date getDate() {
        return binding.dateTimePicker.getDate();
    }

    /**
     * Hands the date to the picker as its default date.
     */
    public void setDate(Date date) {
        binding.dateTimePicker.setDefaultDate(date);
    }
}
