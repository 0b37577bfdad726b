/*
 * Holds the personal info step's five entry fields. The root, scroll view and title are taken by
 * the constructor but not kept. Nothing here inflates or looks up views.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.EntryFieldView;

/**
 * Views of fragment_registration_personal_info, the first registration step: name, email and
 * referral code.
 */
public final class PersonalInfoBinding {

    public final EntryFieldView email;
    public final EntryFieldView firstName;
    public final EntryFieldView lastName;
    public final EntryFieldView middleName;
    public final EntryFieldView referralCode;

    /**
     * Parameters run in alphabetical order of their names, not the form's order, so callers
     * passing them by position must match that order.
     */
    public PersonalInfoBinding(LinearLayout root, EntryFieldView email, EntryFieldView firstName, EntryFieldView lastName,
            EntryFieldView middleName, EntryFieldView referralCode, ScrollView scrollView, CustomTypefaceTextView title) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.referralCode = referralCode;
    }
}
