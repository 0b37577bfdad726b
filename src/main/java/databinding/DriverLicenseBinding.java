/*
 * Holds the licence screen's number field, photo capture and scroll view. The root and the title
 * are taken by the constructor but not kept. Nothing here inflates or looks up views.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.EntryFieldView;
import com.cybedex.common.view.PhotoCaptureView;

/**
 * Views of fragment_registration_driver_license: the licence number and its photo.
 */
public final class DriverLicenseBinding {

    public final EntryFieldView driverLicenseNumber;
    public final PhotoCaptureView photoCapture;
    public final ScrollView scrollView;

    public DriverLicenseBinding(LinearLayout root, EntryFieldView driverLicenseNumber, PhotoCaptureView photoCapture,
            ScrollView scrollView, CustomTypefaceTextView title) {
        this.driverLicenseNumber = driverLicenseNumber;
        this.photoCapture = photoCapture;
        this.scrollView = scrollView;
    }
}
