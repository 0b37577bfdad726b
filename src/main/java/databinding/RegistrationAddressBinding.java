/*
 * Holds the address step's entry fields. The state is an EntryFieldAutoCompleteView; the rest are
 * plain EntryFieldViews. The root, scroll view and title go to the constructor but are not kept.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.EntryFieldView;
import com.cybedex.driver2.view.EntryFieldAutoCompleteView;

/**
 * Views of fragment_registration_address: building number, street, city, state and ZIP code.
 */
public final class RegistrationAddressBinding {

    public final EntryFieldView address;
    public final EntryFieldView city;
    public final EntryFieldAutoCompleteView state;
    public final EntryFieldView streetName;
    public final EntryFieldView zipCode;

    /**
     * Parameters are in alphabetical order of their names, so scrollView sits between city and
     * state and title between streetName and zipCode.
     */
    public RegistrationAddressBinding(LinearLayout root, EntryFieldView address, EntryFieldView city, ScrollView scrollView,
            EntryFieldAutoCompleteView state, EntryFieldView streetName, CustomTypefaceTextView title, EntryFieldView zipCode) {
        this.address = address;
        this.city = city;
        this.state = state;
        this.streetName = streetName;
        this.zipCode = zipCode;
    }
}
