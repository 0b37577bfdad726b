/*
 * Shows the registration step that collects an SSN, a date of birth and an SSN card photo.
 * onCreateView checks the five required children in turn and builds the binding. onViewCreated
 * adds the SSN and date fields to the base's adapters, hooks the photo-capture and scroll views
 * into the base, and fills the fields from any driverData already in the view model. saveSsnDob
 * writes the fields back into that driverData and runs both on back press and before moving
 * forward, so entered values are kept in either direction. Opening the driver licence step also
 * requires uploadImageIfNeeded to return true.
 */
package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import databinding.SsnBinding
import com.cybedex.common.view.CustomTypefaceTextView
import com.cybedex.common.view.EntryFieldView
import com.cybedex.common.view.PhotoCaptureView
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.DriverData
import com.cybedex.driver2.view.DateEntryFieldView
import app.session.CaptureRequest

class RegistrationSsnFragment : RegistrationPhotoFragment() {

    private var binding: SsnBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_registration_ss_card, container, false)
        // missingId is set before each find, so the exception names the first absent child; for
        // example, it names R.id.ssn when dob, photo_capture and scroll_view were all found.
        var missingId = R.id.dob
        val dob = ViewBindings.findChildViewById<DateEntryFieldView>(rootView, R.id.dob)
        if (dob != null) {
            missingId = R.id.photo_capture
            val photoCaptureView = ViewBindings.findChildViewById<PhotoCaptureView>(rootView, R.id.photo_capture)
            if (photoCaptureView != null) {
                missingId = R.id.scroll_view
                val scrollView = ViewBindings.findChildViewById<ScrollView>(rootView, R.id.scroll_view)
                if (scrollView != null) {
                    missingId = R.id.ssn
                    val ssn = ViewBindings.findChildViewById<EntryFieldView>(rootView, R.id.ssn)
                    if (ssn != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<CustomTypefaceTextView>(rootView, R.id.title)
                        if (title != null) {
                            val layout = rootView as LinearLayout
                            // Views are passed in the order the SsnBinding constructor
                            // expects; swapping same-typed arguments would not be caught.
                            binding = SsnBinding(layout, dob, photoCaptureView, scrollView, ssn, title)
                            return layout
                        }
                    }
                }
            }
        }
        // a required child view is missing from the inflated layout
        val message = "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCaptureResult(result: CaptureRequest.CaptureResult?) {
        super.onCaptureResult(result)
    }

    override fun onBackPressed() {
        // Saving before super.onBackPressed keeps the typed values in the view model even though
        // the step is being left.
        saveSsnDob()
        super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapters.add(binding?.ssn)
        adapters.add(binding?.dob)

        photoCapture = binding?.photoCapture
        photoCapture!!.setCallback(this)
        setScrollView(binding?.scrollView)
        // data loaded into the UI on opening fragment
        loginViewModel.driverData.value?.let {
            binding?.ssn?.setText(it.ssn)
            binding?.dob?.setDobTextViewText(it.dobNumberString)
            it.ssnImageUrl?.let { url ->
                this.photoCapture?.loadPhotoUrl(url)
            }
        }
    }

    override fun onNextClicked() {
        super.onNextClicked()
        // return@run leaves only this block, so super.onNextClicked has already run even when the
        // input is invalid.
        run {
            // The step goes on only when allItemsEmpty() returns true; otherwise nothing is saved
            // or uploaded.
            if (!allItemsEmpty()) {
                return@run
            }
            saveSsnDob()
            if (uploadImageIfNeeded()) {
                loginViewModel.openDriverLicenseStep()
            }
        }
    }

    fun saveSsnDob() {
        val viewModel = loginViewModel
        // The SSN is read through unformattedNumberString rather than the displayed text, while
        // the date is taken as the field's text and handed to setDob.
        val ssnText = binding?.ssn?.unformattedNumberString
        val dobText = binding?.dob?.text
        // When no driverData exists yet, a fresh DriverData is created; the later assignment to
        // value stores the object back in driverData even when an existing object was changed in
        // place.
        val driverData = viewModel.driverData.value ?: DriverData()
        driverData.ssn = ssnText
        driverData.setDob(dobText)
        viewModel.driverData.value = driverData
        val message = "setSsnDob: driverData=" + driverData
    }
}
