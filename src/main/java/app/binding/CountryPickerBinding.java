/*
 * Keeps the picker's search field and its country list, so code can link the search text to the
 * list. The root is not stored.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.common.view.EntryFieldView;

/**
 * Views of view_country_picker: the search field and the country list.
 */
public final class CountryPickerBinding {

    public final RecyclerView countryList;
    public final EntryFieldView search;

    public CountryPickerBinding(LinearLayout root, RecyclerView countryList, EntryFieldView search) {
        this.countryList = countryList;
        this.search = search;
    }
}
