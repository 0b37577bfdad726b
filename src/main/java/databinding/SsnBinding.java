/*
 * Holds the SSN step's date-of-birth entry, SSN field, card photo capture and scroll view. The
 * root and title are passed to the constructor but not kept.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.EntryFieldView;
import com.cybedex.common.view.PhotoCaptureView;
import com.cybedex.driver2.view.DateEntryFieldView;

/**
 * Views of fragment_registration_ss_card: date of birth, SSN and the SSN card's photo.
 */
public final class SsnBinding {

    public final DateEntryFieldView dob;
    public final PhotoCaptureView photoCapture;
    public final ScrollView scrollView;
    public final EntryFieldView ssn;

    /**
     * Parameters follow the alphabetical order of their names, not the order on screen.
     */
    public SsnBinding(LinearLayout root, DateEntryFieldView dob, PhotoCaptureView photoCapture, ScrollView scrollView,
            EntryFieldView ssn, CustomTypefaceTextView title) {
        this.dob = dob;
        this.photoCapture = photoCapture;
        this.scrollView = scrollView;
        this.ssn = ssn;
    }
}
