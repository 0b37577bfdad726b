package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import formatting.CurrencyFormatter;

import com.cybedex.common.view.ForceShowKeyboardEditText;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class CurrencyTextWatcher implements TextWatcher {

    /**
     * A weak reference, so the watcher does not keep the view alive; once the view is cleared,
     * edits are ignored.
     */
    public final WeakReference<ForceShowKeyboardEditText> editTextRef;
    public Listener listener;

    public interface Listener {
        void onChanged();
    }

    public CurrencyTextWatcher(ForceShowKeyboardEditText editText) {
        this.editTextRef = new WeakReference<>(editText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        EditText editText = editTextRef.get();
        if (editText == null) return;
        String s2 = s.toString();
        if (s2.isEmpty()) return;
        // Removed while the text is rewritten, otherwise setText would call this method again and
        // loop.
        editText.removeTextChangedListener(this);
        // Digits are read as cents and reformatted as a currency amount.
        String cleanString = s2.replaceAll("[^0-9]", "");
        // Example: typing 5 after "$12.34" gives "$12.345", which becomes "12345" and then 123.45.
        // Any character other than a digit is dropped; with no digits left the text is kept as is.
        if (cleanString.isEmpty()) {
            editText.addTextChangedListener(this);
            return;
        }
        double parsed = new BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR).divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR).doubleValue();
        String formatted = CurrencyFormatter.format(parsed);

        editText.setText(formatted);
        // The cursor stays at the end so the next digit is appended.
        editText.setSelection(formatted.length());
        editText.addTextChangedListener(this);
        if (listener != null) {
            listener.onChanged();
        }
    }
}
