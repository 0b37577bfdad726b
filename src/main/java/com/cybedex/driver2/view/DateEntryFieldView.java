/*
 * Provides a date entry field that keeps its text in a MM/DD/YYYY mask and rejects dates after the
 * current year. The constructor inflates the entry field layout, hands its input, end icon and
 * error view to the EntryFieldView2 base, applies XML settings and attaches DateTextWatcher. The
 * watcher checks the month and day as soon as each is complete, and the whole date once eight
 * digits are in. getText returns the digits without the mask, and setDobTextViewText replaces the
 * text from code.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.cybedex.common.view.CustomTypefaceEditText;
import com.cybedex.common.view.EntryFieldErrorView;
import com.cybedex.common.view.EntryFieldView2;
import com.cybedex.common.view.ForceShowKeyboardEditText;
import com.cybedex.common.view.FormattableEditText;
import com.cybedex.driver2.R;

import java.util.Calendar;

import app.binding.DateEntryFieldBinding;

import app.referral.ActionClickListener;
import app.referral.ReferralClickListener;

import androidx.viewbinding.ViewBindings;

public class DateEntryFieldView extends EntryFieldView2 {

    public DateEntryFieldBinding binding;

    public static final int DEFAULT_ENTRY_TYPE = 0;

    public DateEntryFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_entry_field, this, false);
        addView(root);

        FrameLayout customPrefix = (FrameLayout) requireView(root, R.id.custom_prefix);
        ImageView endIcon = (ImageView) requireView(root, R.id.end_icon);
        EntryFieldErrorView errorView = (EntryFieldErrorView) requireView(root, R.id.error_view);
        TextInputLayout input = (TextInputLayout) requireView(root, R.id.input);
        FrameLayout leftRegionClickView = (FrameLayout) requireView(root, R.id.left_region_click_view);

        this.binding = new DateEntryFieldBinding((ConstraintLayout) root, customPrefix, endIcon, errorView, input,
                leftRegionClickView);

        setInput(input);
        setEndIcon((ImageView) binding.endIcon);
        setErrorView((EntryFieldErrorView) binding.errorView);

        if (attrs != null) {

            // android:hint is read as a raw attribute value. When it is a resource reference, the
            // raw value contains "@", so the id is fetched and resolved to its string.
            String hint =
                    attrs.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "hint");

            if (hint != null && hint.contains("@")) {
                int resourceId =
                        attrs.getAttributeResourceValue(
                                "http://schemas.android.com/apk/res/android",
                                "hint", 0);

                hint = getResources().getString(resourceId);
            }

            ((TextInputLayout) binding.input).setHint(hint);

            TypedArray typedArray = getContext().obtainStyledAttributes(
                    attrs, com.cybedex.R.styleable.DateEntryFieldView);

            // Styleable indices follow the declared attribute order. Index 1 is read as the
            // required flag (default false), index 0 as the initial text and index 2 as the entry
            // type (default DEFAULT_ENTRY_TYPE).
            boolean isRequired = typedArray.getBoolean(1, false);
            String entryTypeStr = typedArray.getString(0);
            int entryType = typedArray.getInt(2, DEFAULT_ENTRY_TYPE);

            setRequiredField(isRequired);
            setEditTextInitialText(entryTypeStr);
            setEntryType(entryType);

            typedArray.recycle();

        }

        ((ImageView) binding.endIcon).setVisibility(View.VISIBLE);

        ((ImageView) binding.endIcon).setOnClickListener(new ActionClickListener(this, 2));

        final ForceShowKeyboardEditText customTypefaceEditText =
                (ForceShowKeyboardEditText) ((TextInputLayout) binding.input).getEditText();
        if (customTypefaceEditText != null) {
            // Typing is limited to the digits 0 to 9, so the watcher normally sees only digits
            // plus its own slashes and placeholder letters.
            customTypefaceEditText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
            customTypefaceEditText.setOnClickListener(new ReferralClickListener(customTypefaceEditText, 2));

            customTypefaceEditText.addTextChangedListener(new DateTextWatcher(customTypefaceEditText));

        }
    }

    // Looks up a required child of the inflated layout and fails with its resource name when it is missing
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    /**
     * Returns "" when the input has no edit text; otherwise returns the edit text's unformatted
     * number string.
     */
    public String getText() {
        String dobTextViewText = "";
        FormattableEditText customTypefaceEditText = (FormattableEditText) ((TextInputLayout) binding.input).getEditText();

        if (customTypefaceEditText != null) {
            dobTextViewText = customTypefaceEditText.getUnformattedNumberString();
        }

        return dobTextViewText;
    }

    public void setDobTextViewText(final String textString) {
        // Reading the static field makes sure the class is initialised
        final CustomTypefaceEditText editText = (CustomTypefaceEditText) ((TextInputLayout) binding.input).getEditText();
        // DateTextWatcher returns early while its field lacks focus, so clearing focus first keeps
        // the new text from being reshaped when focus actually drops. The cursor is then moved to
        // the end and focus is requested again.
        if (editText != null) {
            editText.clearFocus();
            editText.setText(textString);
            if (editText.getText() != null) {
                editText.setSelection(editText.getText().length());
            }
            editText.requestFocus();
        }
    }

    // Keeps the field formatted as MM/DD/YYYY while digits are typed
    public static class DateTextWatcher implements TextWatcher {

        public final CustomTypefaceEditText editText;
        /**
         * The calendar keeps the month chosen when the text last had exactly two digits, so the
         * day check at four digits uses that month's length.
         */
        public final Calendar calendar;
        /**
         * Holds the last text the watcher wrote. Matching against it lets the watcher skip the
         * change that its own setText call triggers.
         */
        public String lastText = "";

        public DateTextWatcher(CustomTypefaceEditText editText) {
            this.editText = editText;
            calendar = Calendar.getInstance();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Returns for the change caused by the watcher's own setText below, which would
            // otherwise recurse. It also returns for changes made while the field is not focused.
            if (s.toString().equals(lastText)) return;
            if (!editText.hasFocus()) return;

            String text = s.toString();
            // Everything but digits and dots is stripped, which removes the slashes and MMDDYYYY
            // placeholder letters, so only typed digits count.
            text = text.replaceAll("[^\\d.]", "");
            String oldText = lastText.replaceAll("[^\\d.]", "");

            // The cursor goes after the digits plus one slash for each completed two-digit group
            // among the first four. For example, 1 digit gives 1, 3 digits give 4, and 4 or more
            // digits give length plus 2.
            int pos = text.length();
            for (int i = 2; i <= text.length() && i < 6; i += 2) {
                ++pos;
            }

            // When the digits did not change, for example after a slash is deleted, the cursor
            // steps back one place.
            if (text.equals(oldText)) --pos;

            if (text.length() == 2) {
                int month = Integer.parseInt(text.substring(0, 2));
                month--;
                // getActualMaximum(MONTH) is 11 for a Gregorian calendar, so after the decrement a
                // value like 13 fails. The text is then cut to "1" and the cursor moves from 3 to
                // 1.
                if (month <= calendar.getActualMaximum(Calendar.MONTH)) {
                    // The year is 2020, a leap year, so February later allows 29 days. Day 1 is
                    // set before the month so a large day from earlier input cannot roll the date
                    // into the next month.
                    calendar.set(Calendar.YEAR, 2020);
                    calendar.set(Calendar.DATE, 1);
                    calendar.set(Calendar.MONTH, month);
                } else {
                    text = text.substring(0, 1);
                    pos -= 2;
                }
            } else if (text.length() == 4) {
                int day = Integer.parseInt(text.substring(2, 4));
                // The day is checked against the month stored earlier. For example, "0231" exceeds
                // February 2020's 29 days, so the text becomes "023" and the cursor moves from 6
                // to 4.
                if (day <= calendar.getActualMaximum(Calendar.DATE)) {
                    calendar.set(Calendar.DATE, day);
                } else {
                    text = text.substring(0, 3);
                    pos -= 2;
                }
            } else if (text.length() == 8) {
                String year = text.substring(4, 8);
                String month = text.substring(0, 2);
                String day = text.substring(2, 4);

                int dayInt = Integer.parseInt(day);
                int monthInt = Integer.parseInt(month);
                int yearInt = Integer.parseInt(year);

                // The default lenient Calendar rolls invalid dates over, so 02/30/2021 becomes
                // March 2 and the month comparison fails. A rolled date, a year outside the
                // calendar's range or a year after the current one clears the field to the bare
                // mask.
                calendar.set(yearInt, monthInt - 1, dayInt);
                int actualMonth = calendar.get(Calendar.MONTH);
                int actualDate = calendar.get(Calendar.DATE);

                Calendar now = Calendar.getInstance();

                if (actualDate != dayInt
                        || actualMonth != (monthInt - 1)
                        || (yearInt > calendar.getActualMaximum(Calendar.YEAR))
                        || (yearInt < calendar.getActualMinimum(Calendar.YEAR))
                        || yearInt > now.get(Calendar.YEAR)) {

                    text = "";
                    pos = 0;

                } else {
                    calendar.set(Calendar.YEAR, yearInt);
                }
            }

            // Missing positions are filled from the placeholder. For example, "031" becomes
            // "031DYYYY" and shows as 03/1D/YYYY, while a ninth digit is dropped by the substrings
            // below.
            if (text.length() < 8) {
                text += "MMDDYYYY".substring(text.length());
            }

            text = String.format("%s/%s/%s", text.substring(0, 2),
                    text.substring(2, 4),
                    text.substring(4, 8));
            pos = Math.max(pos, 0);
            lastText = text;
            editText.setText(text);
            // With nine digits pos is 11, so it is capped at 10, the end of the masked text.
            editText.setSelection(Math.min(pos, lastText.length()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
