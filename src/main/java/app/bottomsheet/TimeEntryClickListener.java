/*
 * Opens a time picker preset to the hour and minute held in the field view's calendar, in 12-hour
 * mode because is24HourView is false. The chosen time is written back by TimeSetListener.
 */
package app.bottomsheet;

import android.app.TimePickerDialog;
import android.view.View;

import com.cybedex.driver2.R;
import com.cybedex.driver2.view.TimeEntryFieldView;

import java.util.Calendar;

public class TimeEntryClickListener implements View.OnClickListener {
    public final TimeEntryFieldView view;

    public TimeEntryClickListener(TimeEntryFieldView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // HOUR_OF_DAY is read in the 0 to 23 range, which the picker takes directly even while
        // showing AM/PM.
        int hour = view.calendar.get(Calendar.HOUR_OF_DAY);
        int minute = view.calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(view.getContext(),R.style.TimePickerDialogTheme, new TimeSetListener(view, minute), hour, minute, false);
        timePickerDialog.show();
    }
}
