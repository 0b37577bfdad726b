/*
 * Turns a date chosen in a picker dialog into the date-of-birth text of a date entry field, using
 * the driver data date formatter to build the string.
 */
package app.bottomsheet;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.cybedex.driver2.model.api.DriverData;
import com.cybedex.driver2.view.DateEntryFieldView;

public final class DobDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DateEntryFieldView dateEntryField;

    /**
     * Keeps the field that every later date selection writes into.
     */
    public DobDateSetListener(DateEntryFieldView dateEntryField) {
        this.dateEntryField = dateEntryField;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // the picker's month is zero-based
        String dateNumberString = DriverData.getDateNumberString(monthOfYear + 1, dayOfMonth, year);
        dateEntryField.setDobTextViewText(dateNumberString);
    }
}
