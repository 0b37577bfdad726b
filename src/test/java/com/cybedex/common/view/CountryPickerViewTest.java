/*
 * Builds a CountryPickerView with CA as its preset country, types a search text and checks the
 * adapter's rows. The preset country must stay first and a divider row must follow it. Every later
 * row's name must start with the typed text.
 */
package com.cybedex.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;

import app.credentials.StringTriple;

import com.cybedex.driver2.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The country picker lists the chosen country first, then the countries whose name holds the typed
 * text, under letter dividers.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryPickerViewTest {

    @Test
    public void typedTextFiltersTheListUnderLetterDividers() {
        CountryPickerView picker = new CountryPickerView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
                Robolectric.buildAttributeSet().addAttribute(com.cybedex.R.attr.pickerCountryCode, "CA").build());
        // The adapter's items are read right after this with no looper idle, so setting the search
        // text has to refilter at once.
        picker.binding.search.setText("United");

        List<StringTriple> rows = picker.adapter.items;
        assertEquals("CA", rows.get(0).code);
        // A divider is a StringTriple whose code is DIVIDER and whose name is the letter. Here the
        // letter is U, since every match starts with United.
        assertEquals("DIVIDER", rows.get(1).code);
        assertEquals("U", rows.get(1).name);
        // More than three rows means at least two matching countries after the two fixed rows, so
        // the loop below checks more than one name.
        assertTrue(rows.size() > 3);
        for (StringTriple row : rows.subList(2, rows.size())) {
            assertTrue(row.name, row.name.startsWith("United"));
        }
    }
}
