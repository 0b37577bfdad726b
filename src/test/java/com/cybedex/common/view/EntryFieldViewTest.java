/*
 * Builds EntryFieldViews from attribute sets that give an entry type and mark the field required.
 * It checks the codes validate() returns for empty, wrongly formed and well formed texts, and the
 * message shown for an empty field. It also checks that setText reformats a nine-digit text in
 * type 9.
 */
package com.cybedex.common.view;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import com.cybedex.driver2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The registration and settings forms check each field with validate(): 0 valid, 1 a required
 * field left empty, 2 a value of the wrong form for the field's entry type (layout attributes).
 */
@RunWith(RobolectricTestRunner.class)
public class EntryFieldViewTest {

    /**
     * Every field made here is required, so an empty text yields 1 whatever the entry type.
     */
    private static EntryFieldView field(String entryType, String text) {
        EntryFieldView field = new EntryFieldView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
                Robolectric.buildAttributeSet()
                        .addAttribute(com.cybedex.R.attr.entryType, entryType)
                        .addAttribute(com.cybedex.R.attr.entryRequired, "true")
                        .build());
        // Set after construction, so the entry type's formatting applies to this text (see the zip
        // test below).
        field.setText(text);
        return field;
    }

    @Test
    public void emptyRequiredFieldsAreReportedWithTheRequiredText() {
        EntryFieldView field = field("3", "");
        assertEquals(1, field.validate());
        // The message is read from the field's error view, so validate() must have put it there as
        // well as returning 1.
        assertEquals("This field is required", field.getErrorView().binding.errorText.getText().toString());
    }

    @Test
    public void eachEntryTypeChecksItsForm() {
        // Each row pairs a text that fails with one that passes, most of them one character apart.
        // For example, type 9 rejects 1234 and accepts 12345.
        String[][] cases = {
                // entry type, invalid, valid
                {"3", "driver.example", "a@b.co"},
                {"4", "123-45-678", "123-45-6789"},
                {"5", "01/02/199", "01/02/1990"},
                {"6", "C", "CA"},
                {"9", "1234", "12345"},
                {"10", "AB", "AB1"},
        };
        for (String[] c : cases) {
            // A fresh field is built for each text, so no state from an earlier validate() carries
            // over. The assertion message names the type and text that failed.
            assertEquals("type " + c[0] + " " + c[1], 2, field(c[0], c[1]).validate());
            assertEquals("type " + c[0] + " " + c[2], 0, field(c[0], c[2]).validate());
        }
    }

    @Test
    public void zipCodesGetTheirDashAndPassWithNineDigits() {
        // setText itself inserts the dash after the fifth digit, so 123456789 reads back as
        // 12345-6789, which validates.
        EntryFieldView zip = field("9", "123456789");
        assertEquals("12345-6789", zip.getText());
        assertEquals(0, zip.validate());
    }
}
