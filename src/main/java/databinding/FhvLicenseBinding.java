/*
 * Holds the FHV licence screen's number field, photo capture and scroll view. The root and the
 * title are taken by the constructor but not kept. Nothing here inflates or looks up views.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.EntryFieldView;
import com.cybedex.common.view.PhotoCaptureView;

/**
 * Views of fragment_registration_fhv_license: the FHV licence number and its photo.
 */
public final class FhvLicenseBinding {

    public final EntryFieldView fhvLicenseNumber;
    public final PhotoCaptureView photoCapture;
    public final ScrollView scrollView;

    public FhvLicenseBinding(LinearLayout root, EntryFieldView fhvLicenseNumber, PhotoCaptureView photoCapture,
            ScrollView scrollView, CustomTypefaceTextView title) {
        this.fhvLicenseNumber = fhvLicenseNumber;
        this.photoCapture = photoCapture;
        this.scrollView = scrollView;
    }
}
