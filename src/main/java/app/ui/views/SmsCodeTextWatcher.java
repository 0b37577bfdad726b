/*
 * Clears the code view's error on every text change by calling showError(false, null). The before
 * and after callbacks do nothing.
 */
package app.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybedex.common.view.SmsCodeView;

public class SmsCodeTextWatcher implements TextWatcher {
    public final SmsCodeView codeView;

    public SmsCodeTextWatcher(SmsCodeView view) {
        this.codeView = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on each edit, including deletions, so any change to the code hides the error.
        codeView.showError(false, null);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
