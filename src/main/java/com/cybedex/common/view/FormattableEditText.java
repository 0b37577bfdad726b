/*
 * Reformats entered digits into a mask in which '#' is a digit slot and every other character is
 * copied literally. setNumberFormat, called with the styleable value from the constructor or by
 * other code, installs a NumberFormatTextWatcher and limits keys to digits. After each insertion
 * the watcher strips non-digits, rebuilds the text from the mask and uses selfChanging to skip the
 * change its own setText causes; getUnformattedNumberString returns the digits alone.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import com.cybedex.R;

import app.ui.views.PrefixEditText;

import formatting.EditTextFormatter;

/**
 * Provides a mask based function on top of TextEdit where numbers keypad only is
 * shown and other characters are added as the user enters the numbers. i.e
 * User enters (123) ### - #### (where #'s represent number entry) becomes
 * (123) 456-7890
 * <p>
 * The format of the formatted number can be set by providing a formatted
 * number e.g.
 * For phone numbers, the format would look like this:
 * (###) ###-####
 */

public class FormattableEditText extends PrefixEditText{

    public String numberFormat;
    public NumberFormatTextWatcher numberFormatWatcher;

    public FormattableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a;
            a = getContext().obtainStyledAttributes(attrs, R.styleable.FormattableEditText);

            setNumberFormat(a.getString(0));

            a.recycle();
        }
    }

    public String getNumberFormat() {
        return numberFormat;
    }

    /**
     * Keeps digits only, so "(123) 456-7890" gives "1234567890"; null when there is no editable
     * text.
     */
    public String getUnformattedNumberString() {
        Editable et = getText();
        if(et != null) {
            return et.toString().replaceAll("\\D", "");
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        new EditTextFormatter(this);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * A null format leaves any existing watcher and key listener in place; a new one first removes
     * the old watcher so two masks never run together.
     */
    public void setNumberFormat(String numberFormat) {
        this.numberFormat = numberFormat;
        if(numberFormat != null) {
            removeTextChangedListener(numberFormatWatcher);
            // Text changes listener reformats text or prevents
            // entry dependant upon content and format
            numberFormatWatcher = new NumberFormatTextWatcher(this, this.numberFormat);
            addTextChangedListener(numberFormatWatcher);
            setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        }
    }

    public static class NumberFormatTextWatcher implements TextWatcher {

        public final CustomTypefaceEditText editText;
        public final char[] mask;

        public boolean deleting;

        public boolean selfChanging;
        public int trailingCount;

        public NumberFormatTextWatcher(CustomTypefaceEditText editText, String mask) {
            this.mask = mask.toCharArray();
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Counts the characters after the cursor, so the cursor can be put back at the same
            // distance from the end after reformatting.
            trailingCount = s.length() - editText.getSelectionStart();

            // Deletions are not reformatted, so backspace can remove literal mask characters
            // without them being added back.
            if(count > after) {
                deleting = true;
            } else {
                deleting = false;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // selfChanging is set just before setText below; the change that setText fires lands
            // here, clears the flag and returns.
            if(selfChanging || deleting) {
                selfChanging = false;
                return;
            }

            // Rebuild the text from the digits entered, following the mask
            String strippedText = s.toString().replaceAll("\\D", "");
            char[] unformattedNumberArray = strippedText.toCharArray();

            // With no digits, the text stays as typed.
            if(unformattedNumberArray.length == 0) {
                return;
            }

            int numberIndex = 0;
            StringBuilder newText = new StringBuilder();

            // With mask "(###) ###-####", digits "12345" give "(123) 45": literals are appended
            // until the first '#' with no digit left, so "123" gives "(123) ", and digits beyond
            // the mask's slots are dropped.
            for (int i = 0; i < mask.length; i++) {
                char type = mask[i];

                if(type == '#') {
                    if(numberIndex >= unformattedNumberArray.length) {
                        break;
                    }
                    newText.append(unformattedNumberArray[numberIndex]);
                    numberIndex++;
                } else {
                    newText.append(type);
                }
            }

            selfChanging = true;
            editText.setText(newText.toString());

            if (editText.getText() == null){
               return;
            }

            // A negative position, possible when the rebuilt text is shorter than the old tail,
            // leaves the cursor where setText put it.
            int selectionLocation = editText.getText().length() - trailingCount;
            if(selectionLocation < 0) {
                return;
            }
            editText.setSelection(editText.getText().length() - trailingCount);
        }
    }

}
