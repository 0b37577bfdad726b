/*
 * Registration step for the driver license number and photo, built on RegistrationPhotoFragment.
 * onCreateView builds the binding. onViewCreated hands the photo view and scroll view to the base
 * class and pre-fills from driverData. Next saves the number, then moves to the FHV license step
 * only when uploadImageIfNeeded() returns true. Back saves the number before the base back
 * handling runs.
 */
package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import com.cybedex.common.view.CustomTypefaceTextView
import com.cybedex.common.view.EntryFieldView
import com.cybedex.common.view.PhotoCaptureView
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.DriverData
import databinding.DriverLicenseBinding
import app.session.SessionManager

class RegistrationDriverLicenseFragment : RegistrationPhotoFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: DriverLicenseBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come first so loginViewModel is assigned before it is read below.
        super.onViewCreated(view, savedInstanceState)

        // Only the license number is checked by allItemsEmpty.
        adapters.add(binding?.driverLicenseNumber)

        photoCapture = binding?.photoCapture
        // The !! throws if binding is null; onCreateView sets binding before onViewCreated runs.
        photoCapture!!.callback = this
        setScrollView(binding?.scrollView)

        val currentDriverData = loginViewModel.driverData.value
        if (currentDriverData != null) {
            // The stored image is loaded only when a URL is present; the number is set either way,
            // possibly to null.
            val dlImageUrl = currentDriverData.getDriverLicenseImageUrl()
            if (dlImageUrl != null) {
                photoCapture?.loadPhotoUrl(dlImageUrl)
            }
            val dlNumber = currentDriverData.getDriverLicense()
            binding?.driverLicenseNumber?.text = dlNumber
        }

        binding?.driverLicenseNumber?.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_registration_driver_license, container, false)
        // Bind the required child views; a missing one is reported by its resource name
        var missingId = R.id.driver_license_number
        // Lookups run in order and stop at the first missing view, whose ID is then reported.
        val driverLicenseNumber = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.driver_license_number)
        if (driverLicenseNumber != null) {
            missingId = R.id.photo_capture
            val photoCaptureView = ViewBindings.findChildViewById<PhotoCaptureView>(view, R.id.photo_capture)
            if (photoCaptureView != null) {
                missingId = R.id.scroll_view
                val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.scroll_view)
                if (scrollView != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.title)
                    if (title != null) {
                        val root = view as LinearLayout
                        binding = DriverLicenseBinding(root, driverLicenseNumber, photoCaptureView, scrollView, title)
                        return root
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onNextClicked() {
        super.onNextClicked()
        // Proceeds only when allItemsEmpty() returns true.
        if (!allItemsEmpty()) return
        saveDriverLicense()
        // The number is saved before this check, so it is kept even when uploadImageIfNeeded()
        // returns false and navigation is skipped.
        if (uploadImageIfNeeded()) {
            loginViewModel.openFhvLicenseStep()
        }
    }

    fun saveDriverLicense() {
        val lm = loginViewModel
        val driverLicenseNumber = binding?.driverLicenseNumber?.text
        // A missing DriverData is replaced by a new one that holds only the license number.
        var driverData = lm.driverData.value
        if (driverData == null) {
            driverData = DriverData()
        }
        driverData.setDriverLicense(driverLicenseNumber)
        lm.driverData.value = driverData
    }

    override fun onBackPressed() {
        // Saves first so the number survives going back.
        saveDriverLicense()
        super.onBackPressed()
    }

    override fun onSessionListener(listener: SessionManager.Listener) {
        // Only delegates to the base implementation.
        super.onSessionListener(listener)
    }
}
