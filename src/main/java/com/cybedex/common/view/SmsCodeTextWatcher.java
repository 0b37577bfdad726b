/*
 * Watches the SMS code field and, once its text reaches the pin entry's configured length, posts a
 * keyboard request on the verify fragment's pin field and starts submission. It reaches that
 * fragment through the finished listener held by the SmsCodeView, so nothing happens until that
 * listener is set.
 */
package com.cybedex.common.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.ui.listeners2.CodeFinishedTabListener;
import base.BaseVerifyFragment;
import runnables.KeyboardShower;

public class SmsCodeTextWatcher implements TextWatcher {
    public final SmsCodeView codeView;

    public SmsCodeTextWatcher(SmsCodeView code) {
        this.codeView = code;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires on every change whose length equals the pin length, so an edit that replaces one
        // character of a full code submits again.
        if (s.toString().length() == codeView.binding.pinEntry.getPinLength()) {
            if (codeView.finishedListener != null) {
                // Assumes the listener is a CodeFinishedTabListener that refers to a BaseVerifyFragment;
                // anything else throws ClassCastException.
                CodeFinishedTabListener listener = (CodeFinishedTabListener) codeView.finishedListener;
                BaseVerifyFragment frag = (BaseVerifyFragment) listener.reference;

                EditText field = frag.binding.smsCodeView.binding.pinEntry;
                // The KeyboardShower is posted to the field's queue, so it runs after the current
                // text change has finished.
                field.post(new KeyboardShower(field, field, 2));

                frag.getViewModel().setSubmitting(true);
                frag.submit();

            }
        }
    }
}
