/*
 * The search field calls this watcher on every edit, and only afterTextChanged acts: it stores the
 * lower-cased query on the picker, then asks the picker to rebuild its list.
 */
package app.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybedex.common.view.CountryPickerView;

/**
 * Filters the country picker's list by the text typed in its search field.
 */
public class CountryQueryWatcher implements TextWatcher {
    public final CountryPickerView pickerView;

    public CountryQueryWatcher(CountryPickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The picker matches against lower-cased names.
        pickerView.searchText = s.toString().toLowerCase();
        // refreshCountries is static and takes the picker, so searchText must be assigned before
        // this call.
        CountryPickerView.refreshCountries(pickerView);
    }
}
