/*
 * Runs a FormattableEditText's number-format watcher once over its current text, so text already
 * in the field gets the same formatting typed text would.
 */
package formatting;

import com.cybedex.common.view.FormattableEditText;

/**
 * Applies a FormattableEditText's number mask to the text it already holds, such as text set
 * before the field was attached.
 */
public final class EditTextFormatter {

    public EditTextFormatter(FormattableEditText editText) {
        // Does nothing when the field has no watcher or no text. The work happens in the
        // constructor, and the object keeps no reference afterwards.
        if (editText.numberFormatWatcher != null && editText.getText() != null) {
            editText.numberFormatWatcher.afterTextChanged(editText.getText());
        }
    }
}
