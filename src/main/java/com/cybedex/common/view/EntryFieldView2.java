/*
 * Wraps a TextInputLayout as a form entry field that checks its text against a rule chosen by the
 * numeric entry type, shows a required or invalid message in an attached EntryFieldErrorView and
 * switches an error underline. Callers set the input, error view, entry type and required flag
 * before calling validate; setInput must come before any method that uses input, and errorView
 * must be set before the first change of error state. Every edit resets the error state to 0
 * through the text watcher added in setInput. Autofill stays off until hints are given, and a
 * filled-in value is then checked by onAutofilled.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputLayout;
import com.cybedex.common.ui.base.BaseActivity;
import com.cybedex.driver2.R;

import app.ui.views.TypefaceEditTextListener;

public class EntryFieldView2 extends FrameLayout {
    public TextInputLayout input;
    public EntryFieldErrorView errorView;
    public ImageView endIcon;
    // 3: e-mail, 4: SSN, 5: date of birth, 6: address state, 9: zip code, 10: driver's licence
    public int entryType;

    // 0: no error, 1: required field is empty, 2: invalid value
    public int errorState;
    public boolean requiredField;
    public boolean noErrorUnderline;

    public EntryFieldView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unwraps nested ContextWrapper layers until one is a BaseActivity, and returns null when the
     * chain ends at a context that is not a wrapper, for example when the view was inflated with
     * the application context.
     */
    public BaseActivity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (BaseActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
    
    public ImageView getEndIcon() {
        return endIcon;
    }

    public int getEntryType() {
        return entryType;
    }

    public int getErrorState() {
        return errorState;
    }

    public EntryFieldErrorView getErrorView() {
        return errorView;
    }

    public TextInputLayout getInput() {
        return input;
    }

    
    public void clear() {
    }

    /**
     * Left empty, so neither this view nor its children save any state, and the framework does not
     * restore the field text or error state when the view is recreated.
     */
    @Override
    public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
    }

    public void setAutofillEnabled(boolean enable) {
        // Autofill importance exists only from API 26, so older devices keep their defaults; the
        // layout and its EditText are always set to the same value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        if (input != null && input.getEditText() != null) {
            input.setImportantForAutofill(enable ? IMPORTANT_FOR_AUTOFILL_YES : IMPORTANT_FOR_AUTOFILL_NO);
            input.getEditText().setImportantForAutofill(!enable ? IMPORTANT_FOR_AUTOFILL_NO : IMPORTANT_FOR_AUTOFILL_YES);
        }
    }
    @Override
    public void setAutofillHints(String... autofillHints) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        if (input != null && input.getEditText() != null) {
            input.setAutofillHints(autofillHints);
            input.getEditText().setAutofillHints(autofillHints);

            // A null hint list turns autofill off, and any non-null list, even an empty one, turns
            // it on.
            setAutofillEnabled(autofillHints != null);
        }
    }
    public void setEditTextInitialText(String value) {
        if (value != null && input.getEditText() != null) {
            // The update is posted so it runs after work already queued on the UI thread, and it
            // fills the field only if the field is still empty by then, so text typed or restored
            // in between is kept; the cursor is placed at the start.
            post(new Runnable() {
                @Override
                public void run() {
                    if (input.getEditText().getText().toString().isEmpty()) {
                        input.getEditText().setText(value);
                        input.getEditText().setSelection(0);
                    }
                }
            });
        }
    }

    /** After the autofill service filled the field, its value is checked like typed text. */
    public void onAutofilled() {
        validate();
    }

    public void requestInputFocus() {
        input.getEditText().requestFocus();
    }

    public void setEndIcon(ImageView endIcon) {
        this.endIcon = endIcon;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public void setErrorView(EntryFieldErrorView errorView) {
        this.errorView = errorView;
    }

    public void setInput(TextInputLayout textInputLayout) {
        // The layout must already contain its EditText, because the listener is added to it at
        // once and a null EditText would throw here.
        this.input = textInputLayout;
        EditText editText = input.getEditText();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides a shown error; updateErrorState does nothing when the state is
                // already 0.
                updateErrorState(0, null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Autofill starts off, and setAutofillHints turns it back on.
        setAutofillEnabled(false);

        if (input != null && input.getEditText() != null && input.getEditText() instanceof CustomTypefaceEditText) {
            ((CustomTypefaceEditText) input.getEditText()).setAutoFillCallback(new TypefaceEditTextListener(this));
        }
    }

    public void setNoErrorUnderline(boolean noErrorUnderline) {
        this.noErrorUnderline = noErrorUnderline;
    }

    public void setRequiredField(boolean requiredField) {
        this.requiredField = requiredField;
    }

    public void updateErrorState(int error, String errorText) {
        // Acts only when the code changes, so a second call with the same code but new text keeps
        // the old message, e.g. an e-mail error (2) followed by a zip error (2) still shows the
        // e-mail text. With null text, code 1 gets the required-field string and code 2 keeps
        // whatever text was shown last.
        if (errorState != error) {
            errorState = error;
            if (errorText != null) {
                errorView.setErrorText(errorText);
            } else {
                if (errorState == 1) {
                    errorView.setErrorText(getResources().getString(R.string.entry_field_error_required_field));
                }
            }
            // INVISIBLE rather than GONE keeps the error view's space in the layout.
            errorView.setVisibility(errorState == 0 ? INVISIBLE : VISIBLE);

            if (!noErrorUnderline) input.setBackgroundResource(error == 0 ?
                    R.drawable.field_background_with_underline :
                    R.drawable.field_background_with_underline_error);
        }
    }

    /**
     * Checks run in order and stop at the first failure, which sets and returns its code: 1 for an
     * empty required field, 2 for a value that breaks its type rule. The type checks also run when
     * the field is not required, so an empty optional e-mail field still returns 2. When every
     * check passes, the current state is returned, which is 0 after any edit because of the text
     * watcher.
     */
    public int validate() {

        if (requiredField) {
            // For a date of birth, emptiness is judged on the unformatted digit string, which
            // needs the EditText to be a FormattableEditText.
            if (entryType == 5) {
                if (TextUtils.isEmpty(((FormattableEditText) input.getEditText()).getUnformattedNumberString())) {
                    updateErrorState(1, null);
                    return getErrorState();
                }
            } else {
                if (TextUtils.isEmpty(input.getEditText().getText())) {
                    updateErrorState(1, null);
                    return getErrorState();
                }
            }
        }

        if (entryType == 3) {

            EditText field = (EditText) input.getEditText();
            CharSequence target = input.getEditText().getText().toString();
            boolean valid = (target != null && target.toString().contains("@") && target.toString().contains("."));
            if (!valid) {
                updateErrorState(2, getResources().getString(R.string.registration_field_email_invalid));
                return getErrorState();
            }
        }


        if (entryType == 4) {
            String value = ((FormattableEditText) input.getEditText()).getUnformattedNumberString();
            // The unformatted string must be exactly 9 characters long; a null string also fails.
            boolean valid = value != null && value.length() == 9;
            if (!valid) {
                updateErrorState(2, getResources().getString(R.string.registration_field_ssn_invalid));
                return getErrorState();
            }
        }

        if (entryType == 5) {
            String value = ((FormattableEditText) input.getEditText()).getUnformattedNumberString();
            // The unformatted string must be exactly 8 characters; an empty one fails here as well
            // as in the required check.
            boolean valid = !TextUtils.isEmpty(value) && value.length() == 8;
            if (!valid) {
                updateErrorState(2, getResources().getString(R.string.registration_field_dob_invalid));
                return getErrorState();
            }
        }

        if (entryType == 6) {
            EditText field = (EditText) input.getEditText();
            boolean valid = field.getText().toString().length() >= 2;
            if (!valid) {
                updateErrorState(2, getResources().getString(R.string.registration_field_address_state_invalid));
                return getErrorState();
            }
        }

        if (entryType == 9) {
            EditText field = (EditText) input.getEditText();
            // Exactly 5 or 10 characters, e.g. 12345 or 12345-6789; lengths 6 to 9 fail.
            boolean valid = field.getText().toString().length() == 5 || field.getText().toString().length() == 10;
            if (!valid) {
                updateErrorState(2, getResources().getString(R.string.registration_field_zip_code_invalid));
                return getErrorState();
            }
        }
        
        if (entryType == 10) {
            EditText field = (EditText) input.getEditText();
            // At least 3 characters, with no other check on the content.
            boolean valid = field.getText().toString().length() >= 3;
            if (!valid) {
                updateErrorState(2, getResources().getString(R.string.registration_field_dl_invalid));
                return getErrorState();
            }
        }

        return errorState;
    }
}
