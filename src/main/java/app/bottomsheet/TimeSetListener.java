/*
 * Receives the time chosen in the picker, writes the hour and minute into the field view's
 * calendar, and then asks the view to refresh its displayed text.
 */
package app.bottomsheet;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.cybedex.driver2.view.TimeEntryFieldView;

import java.util.Calendar;

public class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final TimeEntryFieldView view;
    public final int minute;

    public TimeSetListener(TimeEntryFieldView view, int minute) {
        this.view = view;
        this.minute = minute;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only the hour and minute fields change, so the calendar's date is kept; picking 14:05
        // sets the hour to 14 and the minute to 5.
        this.view.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        this.view.calendar.set(Calendar.MINUTE, minute);
        this.view.updateTimeText();
    }
}
