/*
 * Registration step for the FHV license number and photo, following the same pattern as the driver
 * license step with different fields. onCreateView builds the binding. onViewCreated passes the
 * photo and scroll views to RegistrationPhotoFragment and pre-fills from driverData. Next saves
 * the number, then opens registration completion only when uploadImageIfNeeded() returns true.
 * Back saves the number first.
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
import databinding.FhvLicenseBinding
import app.session.SessionManager

class RegistrationFhvLicenseFragment : RegistrationPhotoFragment() {

    /**
     * Set during onCreateView and nulled in onDestroyView.
     */
    var binding: FhvLicenseBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the FHV license number is checked by allItemsEmpty.
        adapters.add(binding?.fhvLicenseNumber)

        photoCapture = binding?.photoCapture
        // Registers this fragment as the photo view's callback; the !! relies on onCreateView
        // having set binding.
        photoCapture!!.callback = this
        setScrollView(binding?.scrollView)

        // Nothing is pre-filled when no driver data exists yet; the image URL is loaded only if it
        // is non-null.
        val currentDriverData: DriverData? = loginViewModel.driverData?.value
        if (currentDriverData != null) {
            val fhvLicenseImageUrl = currentDriverData.getFhvLicenseImageUrl()
            if (fhvLicenseImageUrl != null) {
                photoCapture?.loadPhotoUrl(fhvLicenseImageUrl)
            }
            val fhvLicenseNumber = currentDriverData.getFhvLicense()
            binding?.fhvLicenseNumber?.text = fhvLicenseNumber
        }

        binding?.fhvLicenseNumber?.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_registration_fhv_license, container, false)
        // Bind the required child views; a missing one is reported by its resource name
        var missingId = R.id.fhv_license_number
        // Each step updates missingId before its lookup, so the exception names exactly the view
        // that failed.
        val fhvLicenseNumber = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.fhv_license_number)
        if (fhvLicenseNumber != null) {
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
                        binding = FhvLicenseBinding(root, fhvLicenseNumber, photoCaptureView, scrollView, title)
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
        // Stops here unless allItemsEmpty() returns true.
        if (!allItemsEmpty()) return
        saveFhvLicense()
        // Registration completion opens only if uploadImageIfNeeded() returns true; the number is
        // already saved either way.
        if (uploadImageIfNeeded()) {
            loginViewModel.openRegistrationComplete()
        }
    }

    fun saveFhvLicense() {
        val lm = loginViewModel
        val fhvLicenseNumber = binding?.fhvLicenseNumber?.text
        // Falls back to a new DriverData when none exists, then assigns it back to
        // driverData.value.
        var driverData = lm.driverData.value
        if (driverData == null) {
            driverData = DriverData()
        }
        driverData.setFhvLicense(fhvLicenseNumber)
        lm.driverData.value = driverData
    }

    override fun onBackPressed() {
        // Persists the entry before the base back handling runs.
        saveFhvLicense()
        super.onBackPressed()
    }

    override fun onSessionListener(listener: SessionManager.Listener) {
        // Only forwards to the base class.
        super.onSessionListener(listener)
    }
}
