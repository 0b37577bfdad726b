/*
 * Composite phone number field that inflates a layout holding a NoHintPaddingTextinputLayout, a
 * CountryCodeView and a send button, restricts the inner field to digits and hands it an optional
 * number format. The hint comes from android:hint, resolving resource references, while the layout
 * and number format come from custom attributes. The constructor selects US as the country;
 * setCountry updates the label and, once it has been laid out, sets the field's start padding to
 * the label's width. Instance state of this view and its children is not saved.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.cybedex.driver2.R;

import app.credentials.StringTriple;
import app.ui.views.PhoneNumberPaddingUpdater;
import app.util.CountryRepository;

public class PhoneNumberEntryView extends FrameLayout {
    public String hint;
    public String numberFormat;
    public CountryCodeView countryCodeView;
    public NoHintPaddingTextinputLayout inputLayout;
    public MaterialButton sendButton;
    /**
     * Taken from custom attribute index 1, defaulting to view_phone_number_entry when that
     * attribute is unset.
     */
    public int layoutRes;
    public StringTriple country;

    public PhoneNumberEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // For a resource reference the raw value is the "@" form rather than the text, which
            // is why it is checked next.
            String attrHint = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");
            hint = attrHint;

            // A value containing "@" is read as a resource id and replaced by that string
            // resource.
            if (attrHint != null && attrHint.contains("@")) {
                int attrHintResourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
                hint = getResources().getString(attrHintResourceId);
            }

            if (!TextUtils.isEmpty(hint)) {
                setContentDescription(hint);
            }

            TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.PhoneNumberEntryView);
            layoutRes = styledAttrs.getResourceId(1, R.layout.view_phone_number_entry);
            numberFormat = styledAttrs.getString(2);
            styledAttrs.recycle();
        }

        // Inflated with this view as root, so the layout's children become children of this
        // FrameLayout.
        inflate(getContext(), layoutRes, this);

        inputLayout = (NoHintPaddingTextinputLayout) findViewById(R.id.input);
        countryCodeView = (CountryCodeView) findViewById(R.id.country_code_view);
        sendButton = (MaterialButton) findViewById(R.id.send_button);

        inputLayout.setHint(hint);

        // The same inner field is cast to FormattableEditText here and to
        // ForceShowKeyboardEditText below, so the layout's field must be of a type that both casts
        // accept.
        FormattableEditText editText = (FormattableEditText) inputLayout.getEditText();

        if (null != editText) {
            editText.setNumberFormat(numberFormat);
        }

        final ForceShowKeyboardEditText field = (ForceShowKeyboardEditText) inputLayout.getEditText();

        if (null != field) {
            field.setLongClickable(false);
            field.setTextIsSelectable(false);
            // Only the digits 0 to 9 can be typed, and long-click and text selection are turned
            // off.
            field.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        }

        inputLayout.setErrorEnabled(false);

        setCountry(CountryRepository.findByCode(getContext(), "US"));

        // Posted to the button's message queue so it runs after construction, receiving this view
        // and the digits-only field.
        sendButton.post(new PhoneNumberPaddingUpdater(this, field));
    }

    /**
     * Empty body: neither this view nor its children save instance state, so the typed number and
     * chosen country are not restored by the framework.
     */
    @Override
    public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
    }

    public StringTriple getCountry() {
        return country;
    }

    public CountryCodeView getCountryCodeView() {
        return countryCodeView;
    }

    public CustomTypefaceEditText getEditText() {
        return (CustomTypefaceEditText) inputLayout.getEditText();
    }

    /**
     * Returns the field's displayed text, or "" when there is no field or no Editable.
     */
    public String getText() {
        FormattableEditText editText = (FormattableEditText) inputLayout.getEditText();
        String text = "";

        if (null != editText) {
            Editable editable = editText.getText();
            if (null != editable) {
                text = editable.toString();
            }
        }

        return text;
    }

    /**
     * Unlike getText, this returns null when the layout has no field.
     */
    public String getUnformattedNumberString() {
        String text = null;
        FormattableEditText editText = (FormattableEditText) inputLayout.getEditText();

        if (null != editText) {
            text = editText.getUnformattedNumberString();
        }

        return text;
    }

    public void setCountry(StringTriple country) {
        this.country = country;
        countryCodeView.setCountry(country);

        // Adjust padding on EditText when size of label changes
        countryCodeView.post(new Runnable() {
            @Override
            public void run() {
                FormattableEditText editText = (FormattableEditText) inputLayout.getEditText();

                if (null != editText) {
                    int paddingTop = editText.getPaddingTop();
                    int paddingEnd = editText.getPaddingEnd();
                    int paddingBottom = editText.getPaddingBottom();

                    editText.setPadding(countryCodeView.getWidth(), paddingTop, paddingEnd, paddingBottom);
                }
            }
        });
    }

    /**
     * Sets the hint on the inner field itself, not the layout's floating hint.
     */
    public void setEditTextHint(String hint) {
        FormattableEditText editText = (FormattableEditText) inputLayout.getEditText();

        if (null != editText) {
            editText.setHint(hint);
            editText.setContentDescription(hint);
        }
    }

    /**
     * An empty or null hint is still given to the layout, but it neither turns the hint on nor
     * changes the content description.
     */
    public void setHint(String hint) {
        this.hint = hint;
        inputLayout.setHint(hint);

        if (!TextUtils.isEmpty(this.hint)) {
            setContentDescription(this.hint);
            inputLayout.setHintEnabled(true);
        }
    }

    public void setText(String text) {
        CustomTypefaceEditText editText = (CustomTypefaceEditText) inputLayout.getEditText();

        if (null != editText) {
            editText.setText(text);

            // Moves the cursor to the end of non-empty text; for "5551234" the selection goes to
            // 7.
            if (!TextUtils.isEmpty(text)) {
                editText.setSelection(text.length());
            }
        }
    }
}
