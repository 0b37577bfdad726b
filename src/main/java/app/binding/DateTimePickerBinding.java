package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

/**
 * Binding for views that only contain a single date-and-time picker.
 */
public final class DateTimePickerBinding {

  public final SingleDateAndTimePicker dateTimePicker;

  /**
   * Only the picker is stored. The root ConstraintLayout argument is discarded after construction.
   */
  public DateTimePickerBinding(ConstraintLayout rootView, SingleDateAndTimePicker dateTimePicker) {
    this.dateTimePicker = dateTimePicker;
  }
}
