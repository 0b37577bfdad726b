package com.cybedex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.driver2.R;

import androidx.viewbinding.ViewBindings;

import app.ui.views.SmsCodeRefreshTask;
import app.ui.views.SmsCodeTextWatcher;

import app.binding.SmsCodeBinding;

/**
 * Wrapper view that shows the entry field for an SMS code.
 *
 * This view allows you to do the following:
 * <ul>
 *     <li>Set an {@link OnFinishedListener}.</li>
 *     <li>Display errors on the Pin entry field.</li>
 *     <li>Show a button to resend the code.</li>
 *     <li>Show a call-me-with-code button.</li>
 * </ul>
 */
public class SmsCodeView extends ConstraintLayout {

    /**
     * Declares no callbacks; the view only stores the registered instance.
     */
    public interface OnFinishedListener {
    }

    public SmsCodeBinding binding;

    public String errorText;
    public OnFinishedListener finishedListener;

    public SmsCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_sms_code, this, false);

        addView(view);

        // id tracks the current lookup so the exception names the first missing child view.
        int id = R.id.call_me_with_code_button;
        Button callMeWithCodeButton = (Button) ViewBindings.findChildViewById(view, R.id.call_me_with_code_button);
        if (callMeWithCodeButton != null) {
            id = R.id.error_view;
            EntryFieldErrorView errorView = (EntryFieldErrorView) ViewBindings.findChildViewById(view, R.id.error_view);
            if (errorView != null) {
                id = R.id.pin_entry;
                SmsCodeEditText codeInput = (SmsCodeEditText) ViewBindings.findChildViewById(view, R.id.pin_entry);
                if (codeInput != null) {
                    id = R.id.resend_code;
                    Button resendButton = (Button) ViewBindings.findChildViewById(view, R.id.resend_code);
                    if (resendButton != null) {
                        // getCallMeWithCodeButton reads callMeWithCodeButton and getResendButton
                        // reads resendCode from this binding.
                        binding = new SmsCodeBinding((ConstraintLayout) view, callMeWithCodeButton,
                                errorView, codeInput, resendButton);

                        TypedArray a = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.SmsCodeView);
                        // Null when the attribute is absent. showError falls back to this value
                        // when it is given no message.
                        errorText = a.getString(0);

                        a.recycle();

                        // Both watchers stay attached for the view's lifetime and run in the order
                        // they were added.
                        binding.pinEntry.addTextChangedListener(new com.cybedex.common.view.SmsCodeTextWatcher(this));
                        binding.pinEntry.addTextChangedListener(new SmsCodeTextWatcher(this));
                        // Posted, so the task runs after construction has returned rather than
                        // inside it.
                        post(new SmsCodeRefreshTask(this));

                        return;

                    }
                }

            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));

    }

    public Button getCallMeWithCodeButton() {
        return binding.callMeWithCodeButton;
    }

    /**
     * The text of the SMS code entry field in this view.
     * @return entered SMS code digits
     */
    public String getPinCode() {
        return binding.pinEntry.getPinCode();
    }

    public Button getResendButton() {
        return binding.resendCode;
    }

    /**
     * Displays an error on the entry field of this view.
     * @param shouldShowError Whether the error should be visible; when true the entered code is cleared
     * @param message The message to show, if not specified - the error text from the view attributes will be used
     */
    public void showError(boolean shouldShowError, String message) {
        if (shouldShowError) {
            // Clearing the text fires both text watchers, before the error text and visibility are
            // updated.
            binding.pinEntry.setText("");
        }
        if (message != null) {
            binding.errorView.setErrorText(message);
        } else {
            binding.errorView.setErrorText(errorText);
        }

        // INVISIBLE rather than GONE keeps the error view's space, so hiding the error does not
        // shift the layout.
        binding.errorView.setVisibility(shouldShowError ? VISIBLE : INVISIBLE);
        // Passes the state to the field so its underlines switch to the error colour.
        binding.pinEntry.setError(shouldShowError);
    }

    public void setCallMeWithCodeButtonVisibility(boolean visibility) {
        binding.callMeWithCodeButton.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Registers the finished listener of this view.
     * @param finishedListener the listener to be set
     */
    public void setOnFinishedListener(OnFinishedListener finishedListener) {
        this.finishedListener = finishedListener;
    }

    public void setResendButtonVisibility(boolean resendButtonVisibility) {
        binding.resendCode.setVisibility(resendButtonVisibility ? VISIBLE : GONE);
    }

}
