/*
 * Shows the selfie registration step. onCreateView checks each required child of the inflated
 * layout and builds the binding, and onViewCreated then uses it to hook the photo-capture view and
 * scroll view into the RegistrationPhotoFragment base. The binding exists only between
 * onCreateView and onDestroyView and is null outside that window. On next, the base handler runs
 * first, and registerDriver is called only when uploadImageIfNeeded returns true.
 */
package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import app.binding.PhotoCaptureScreenBinding
import com.cybedex.common.view.CustomTypefaceTextView
import com.cybedex.common.view.PhotoCaptureView
import com.cybedex.driver2.R
import app.session.CaptureRequest

class RegistrationSelfieFragment : RegistrationPhotoFragment() {

    private var binding: PhotoCaptureScreenBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_registration_selfie, container, false)
        // missingId is moved forward before each lookup, so when a lookup returns null it already
        // names the child that failed; for example, a missing scroll_view leaves it at
        // R.id.scroll_view.
        var missingId = R.id.photo_capture
        val photoCaptureView = ViewBindings.findChildViewById<PhotoCaptureView>(rootView, R.id.photo_capture)
        if (photoCaptureView != null) {
            missingId = R.id.scroll_view
            val scrollView = ViewBindings.findChildViewById<ScrollView>(rootView, R.id.scroll_view)
            if (scrollView != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<CustomTypefaceTextView>(rootView, R.id.title)
                if (title != null) {
                    // The cast assumes the layout's root is a LinearLayout; any other root type
                    // throws ClassCastException here.
                    val layout = rootView as LinearLayout
                    binding = PhotoCaptureScreenBinding(layout, photoCaptureView, scrollView, title)
                    return layout
                }
            }
        }
        // a required child view is missing from the inflated layout
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        photoCapture = binding?.photoCapture
        // The !! throws if the binding is null, so this must run after onCreateView has bound the
        // views and before onDestroyView clears them.
        photoCapture!!.setCallback(this)
        setScrollView(binding?.scrollView)
        // Only a stored selfie URL is loaded; with no driver data or a null selfieUrl, the capture
        // view is left untouched.
        loginViewModel.driverData.value?.let {
            // data loaded into the UI on opening fragment
            it.selfieUrl?.let { url ->
                photoCapture?.loadPhotoUrl(url)
            }
        }
    }

    override fun onCaptureResult(result: CaptureRequest.CaptureResult?) {
        super.onCaptureResult(result)
    }

    override fun onNextClicked() {
        super.onNextClicked()
        if (uploadImageIfNeeded()) {
            loginViewModel.registerDriver()
        }
    }
}
