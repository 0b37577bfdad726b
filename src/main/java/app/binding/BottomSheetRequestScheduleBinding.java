/*
 * Keeps the controls of the schedule request sheet: the two time pickers that bound the requested
 * working hours, the ZIP code field, and the request and cancel buttons. The titles above the two
 * pickers and the root are passed in but not stored.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.EntryFieldView;
import com.cybedex.driver2.view.ScheduleTimePickerView;

/**
 * Views of bottom_sheet_dialog_request_schedule: the work-from and work-until pickers, the ZIP code
 * field, and the request and cancel buttons with the "or" between them.
 */
public final class BottomSheetRequestScheduleBinding {

    public final MaterialButton cancelButton;
    /**
     * Start of the requested window; pickerWorkUntil holds the end, and nothing here checks that
     * one comes before the other.
     */
    public final ScheduleTimePickerView pickerWorkFrom;
    public final ScheduleTimePickerView pickerWorkUntil;
    public final AppCompatButton requestButton;
    /**
     * Stored, unlike the picker titles, so code can change the "or" label at run time together
     * with the buttons around it.
     */
    public final CustomTypefaceTextView textviewOr;
    public final EntryFieldView zipCode;

    public BottomSheetRequestScheduleBinding(ConstraintLayout root, MaterialButton cancelButton,
            ScheduleTimePickerView pickerWorkFrom, ScheduleTimePickerView pickerWorkUntil, AppCompatButton requestButton,
            CustomTypefaceTextView textviewOr, CustomTypefaceTextView titleWorkFrom, CustomTypefaceTextView titleWorkUntil,
            EntryFieldView zipCode) {
        this.cancelButton = cancelButton;
        this.pickerWorkFrom = pickerWorkFrom;
        this.pickerWorkUntil = pickerWorkUntil;
        this.requestButton = requestButton;
        this.textviewOr = textviewOr;
        this.zipCode = zipCode;
    }
}
