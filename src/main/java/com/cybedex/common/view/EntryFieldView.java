/*
 * Builds a labelled input field: it inflates a layout holding a TextInputLayout, an error view, a
 * prefix container, an end icon and a left click region, then passes the input and error view to
 * EntryFieldView2. The constructor reads XML attributes for hint, content description, number
 * format, prefix, entry type, input type, icons, error text, required flag, focusability and
 * multi-line mode; afterwards the entry type also selects digit key listeners and a currency
 * watcher. The other methods reach the inner edit text through inputLayout and cast it to
 * FormattableEditText, CustomTypefaceEditText, PrefixEditText or ForceShowKeyboardEditText, so
 * that view must be compatible with all of these casts.
 */
package com.cybedex.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.autofill.HintConstants;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.cybedex.driver2.R;

import java.text.NumberFormat;

import app.ui.views.PrefixEditText;
import app.ui.views.PaddingUpdater;
import app.ui.views.TouchClickListener;

import androidx.core.content.ContextCompat;

/**
 * <p>
 * {@code EntryFieldView} is a purpose built user input field.
 * <ul>
 * <li> It contains a {@code TextInputLayout} and a {@code FormattableEditText}.
 * <li> A custom prefix view can be placed in front of the input.
 * </ul>
 */
public class EntryFieldView extends EntryFieldView2 {

    public TextInputLayout inputLayout;
    public EntryFieldErrorView errorView2;
    public FrameLayout prefixContainer;
    public FrameLayout leftRegionClickView;
    public ImageView endIcon2;

    public EntryFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Styleable index 10 can name another layout; whichever layout is inflated must contain
        // every ID looked up below.
        int styleId = R.layout.view_entry_field;
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.EntryFieldView);
        styleId = a.getResourceId(10, styleId);
        inflate(getContext(), styleId, this);
        a.recycle();

        inputLayout = (TextInputLayout) findViewById(R.id.input);
        errorView2 = (EntryFieldErrorView) findViewById(R.id.error_view);
        prefixContainer = (FrameLayout) findViewById(R.id.custom_prefix);
        endIcon2 = (ImageView) findViewById(R.id.end_icon);
        leftRegionClickView = (FrameLayout) findViewById(R.id.left_region_click_view);

        setInput(inputLayout);
        setErrorView(errorView2);

        if (attrs != null) {
            TypedArray editAttrs = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.EntryFieldView);

            // Read as the raw android:hint string; a value containing "@" is treated as a resource
            // reference and resolved to its text.
            String hint = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");

            //Hint is a reference to a string
            if (hint != null && hint.contains("@")) {
                int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
                hint = getResources().getString(resourceId);
            }
            inputLayout.setHint(hint);

            // A content description is set only for a non-empty hint.
            if (! TextUtils.isEmpty(hint)) {
                setContentDescription(hint);
            }

            String numberFormat = editAttrs.getString(2);
            String prefix = editAttrs.getString(3);
            setEditTextInitialText(editAttrs.getString(1));

            // Entry type defaults to 0 and is read back through getEntryType near the end of the
            // constructor.
            int entryFieldType = editAttrs.getInt(6, 0);
            setEntryType(entryFieldType);

            boolean plainEditText = editAttrs.getBoolean(0, false);

            boolean noErrorUnderLine = editAttrs.getBoolean(13, false);
            setNoErrorUnderline(noErrorUnderLine);

            FormattableEditText entryFieldEdit = (FormattableEditText) inputLayout.getEditText();

            if (entryFieldEdit != null) {
                entryFieldEdit.setNumberFormat(numberFormat);
                entryFieldEdit.setPrefix(prefix);
                // Type 0 keeps the XML input type unless the plain flag is set; types 1, 2, 4, 5
                // and 8 get capitalised text, 3 email with autofill, 7 phone with national-number
                // autofill, 9 a ZIP code and 10 phone without autofill; any other value leaves the
                // input type as it is.
                switch (entryFieldType) {
                    case 0:
                        if (plainEditText) {
                            entryFieldEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                        }
                        break;
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 8:
                        entryFieldEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                        break;
                    case 3:
                        entryFieldEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS);
                        break;
                    case 7:
                        entryFieldEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                        setAutofillHints(HintConstants.AUTOFILL_HINT_PHONE_NATIONAL);
                        break;
                    // ZIP entry allows 10 characters of digits and hyphens, and the watcher adds a
                    // hyphen after the fifth digit, so typing "123456" yields "12345-6".
                    case 9:
                        entryFieldEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                        entryFieldEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        entryFieldEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
                        setEditTextFilterZip(entryFieldEdit);
                        break;
                    case 10:
                        entryFieldEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                        break;
                }
            }

            boolean hintEnable = editAttrs.getBoolean(7, true);
            inputLayout.setHintEnabled(hintEnable);

            //Set the start icon, if any
            Drawable startIconDrawable = null;
            if (editAttrs.hasValue(11)) {
                int startIconResId = editAttrs.getResourceId(11, 0);
                startIconDrawable = ContextCompat.getDrawable(getContext(), startIconResId);
            }

            if (startIconDrawable != null) {
                int endPadding = inputLayout.getPaddingEnd();
                int topPadding = inputLayout.getPaddingTop();
                int bottomPadding = inputLayout.getPaddingBottom();
                inputLayout.setPadding(0, topPadding, endPadding, bottomPadding);

                inputLayout.setStartIconDrawable(startIconDrawable);
            }

            //Set the end icon, if any
            Drawable endIconDrawable = null;
            if (editAttrs.hasValue(14)) {
                int endIconResId = editAttrs.getResourceId(14, 0);
                endIconDrawable = ContextCompat.getDrawable(getContext(), endIconResId);
            }

            // With no end icon attribute the icon view is GONE and takes no space.
            if (endIconDrawable != null) {
                endIcon2.setImageDrawable(endIconDrawable);
                endIcon2.setVisibility(VISIBLE);
            } else {
                endIcon2.setVisibility(GONE);
            }

            // The error text is set now but stays hidden, because the error view is made INVISIBLE
            // further down.
            getErrorView().setErrorText(editAttrs.getString(4));
            setRequiredField(editAttrs.getBoolean(5, false));

            boolean focusable = editAttrs.getBoolean(8, true);
            if (! focusable) {
                inputLayout.getEditText().setFocusable(false);
                inputLayout.getEditText().setFocusableInTouchMode(false);
            }

            boolean multiLine = editAttrs.getBoolean(12, false);

            // Multi-line replaces the input type chosen by the switch, so it overrides the entry
            // type's keyboard; the height becomes wrap_content, and the padding change is posted
            // with the edit text's current start and top padding plus the extra dimension.
            if (multiLine) {
                getEditText().setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_MULTI_LINE);

                // The cast requires inputLayout's parent to be a ConstraintLayout.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) inputLayout.getLayoutParams();
                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                inputLayout.setLayoutParams(layoutParams);

                int paddingTop = inputLayout.getEditText().getPaddingTop();
                int paddingStart = inputLayout.getEditText().getPaddingStart();
                int extraPadding = getResources().getDimensionPixelSize(R.dimen.entry_field_edit_text_multi_line_padding);

                post(new PaddingUpdater(this, paddingStart, paddingTop, extraPadding));
            }


            // Index 15 sets the edit text's own hint, which is separate from the TextInputLayout
            // hint set above.
            if (editAttrs.hasValue(15)) {
                String nonFormattedCurrency = editAttrs.getString(15);
                if (entryFieldEdit != null) {
                    entryFieldEdit.setHint(nonFormattedCurrency);
                }
            }

            editAttrs.recycle();
        }

        // Runs even without attributes; the prefix stays hidden until setCustomPrefixView, and
        // INVISIBLE keeps the error row's space so the layout does not jump when an error appears.
        prefixContainer.setVisibility(GONE);
        getErrorView().setVisibility(INVISIBLE);

        ForceShowKeyboardEditText textEdit = (ForceShowKeyboardEditText) inputLayout.getEditText();
        if (textEdit != null) {
            textEdit.setLongClickable(false);
            textEdit.setTextIsSelectable(false);

            // Types 2 and 4 accept digits only; type 8 also accepts "." and "," and is reformatted
            // as currency on every change.
            if (getEntryType() == 2 || getEntryType() == 4) {
                textEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
            } else if (getEntryType() == 8) {
                textEdit.setKeyListener(DigitsKeyListener.getInstance("1234567890.,"));
                textEdit.addTextChangedListener(new CurrencyTextWatcher());
            }
        }
    }

    @Override
    public void requestInputFocus() {
        requestFocus();
    }

    public View getCustomPrefixView() {
        return prefixContainer;
    }

    public CustomTypefaceEditText getEditText() {
        return (CustomTypefaceEditText) inputLayout.getEditText();
    }

    public View getLeftRegionClickView() {
        return leftRegionClickView;
    }


    /**
     * Returns an empty string, never null, when there is no edit text or no text.
     */
    public String getText() {

        FormattableEditText editText = (FormattableEditText) inputLayout.getEditText();
        Editable textValue;
        String value = "";
        if (editText != null && (textValue = editText.getText()) != null) {
            value = textValue.toString();
        }
        return value;
    }


    /**
     * Returns the digits only, or null when the layout has no edit text.
     */
    public String getUnformattedNumberString() {
        FormattableEditText editText = (FormattableEditText) inputLayout.getEditText();
        if (editText != null) {
            return editText.getUnformattedNumberString();
        } else {
            return null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setClickListener(View.OnClickListener listener) {
        if (inputLayout.getEditText() != null) {
            inputLayout.getEditText().setOnTouchListener(new TouchClickListener(listener, this));
        }
    }

    /**
     * Each call adds another child to the container and makes it visible.
     */
    public void setCustomPrefixView(View customPrefix) {
        prefixContainer.addView(customPrefix);

        PrefixEditText et = (PrefixEditText) inputLayout.getEditText();
        if (et != null)
            et.setPrefixView(customPrefix);

        prefixContainer.setVisibility(VISIBLE);
        customPrefix.toString();
    }

    /**
     * The hyphen is inserted only when none exists and the text is longer than 5 characters; the
     * insert fires afterTextChanged again, which then finds the hyphen and stops.
     */
    public void setEditTextFilterZip(FormattableEditText textEdit) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (! s.toString().contains("-") && s.length() > 5)
                    s.insert(5, "-");
            }
        };

        textEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Hiding here uses GONE, unlike the INVISIBLE set in the constructor, so the row's space is
     * released.
     */
    public void setErrorViewVisible(boolean visible) {
        errorView2.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPrefixContentDescription(String description) {
        leftRegionClickView.setContentDescription(description);
    }

    public void setText(String text) {
        CustomTypefaceEditText editText = (CustomTypefaceEditText) inputLayout.getEditText();
        if (editText != null) {
            editText.setText(text);
            if (! TextUtils.isEmpty(text)) {
                // Places the cursor after the new text; empty text skips this.
                editText.setSelection(text.length()); //sets cursor to end of text
            }
        }
    }

    /**
     * Treats every digit typed as cents and rewrites the field as currency in the default locale:
     * "1234" becomes 12.34, shown as "$12.34" in a US locale; typing 5 then gives "$12.345", which
     * is parsed as 123.45.
     */
    public static class CurrencyTextWatcher implements TextWatcher {

        public boolean formatting = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public synchronized void afterTextChanged(Editable s) {
            if (! formatting) {
                // The flag blocks re-entry, because s.replace below fires afterTextChanged again.
                formatting = true;

                String originalString = s.toString();

                // Parse string
                String decimalString = originalString.replaceAll("\\D", "");

                NumberFormat nf = NumberFormat.getCurrencyInstance();

                try {
                    String formattedString = nf.format(Double.parseDouble(decimalString) / 100);
                    s.replace(0, s.length(), formattedString);
                } catch (NumberFormatException nfe) {
                    // With no digits left, parseDouble("") throws and the field is cleared.
                    s.clear();
                }

                formatting = false;
            }
        }
    }
}
