/*
 * Shows one Document taken from the activity-scoped VehicleViewModel: its title, formatted
 * expiration and photo. onCreateView inflates the layout and wraps six required child views in a
 * DocumentBinding, which onDestroyView clears again. onViewCreated reads the isCarDocument
 * argument, hands the view model and a PhotoCallback to the photo capture view, and wires the
 * update-image button. It also observes both selectedDocument and documentEvent with the view
 * lifecycle. Every selectedDocument value is passed to updateDocument, which rebuilds the toolbar
 * each time and fills the views only while a binding exists.
 */
package settings

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DocumentBinding
import androidx.viewbinding.ViewBindings
import app.camera.ActionClickListener
import app.photo.PhotoCallback
import app.ui.listeners2.EventObserver
import dates.DateFormatter
import timber.log.Timber
import com.cybedex.common.model.ActivityToolbar
import com.cybedex.common.view.CustomTypefaceTextView
import com.cybedex.common.view.PhotoCaptureView
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.Document
import account.AccountFragment

class DocumentFragment : AccountFragment() {

    @JvmField
    var binding: DocumentBinding? = null
    @JvmField
    var settingsViewModel: VehicleViewModel? = null
    @JvmField
    var document: Document? = null
    /**
     * Stays false unless the fragment's arguments carry a true isCarDocument entry, since
     * Bundle.getBoolean returns false for a missing key.
     */
    var isCarDocument = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_settings_view_document, container, false)

        val resources = view.resources
        // Holds the resource ID of the lookup in progress so that a missing view's
        // NullPointerException names the ID that failed.
        var id: Int
        var documentExpiration = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.document_expiration.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        var documentName = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.document_name.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        var expirationContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.expiration_container.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        var nameContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.name_container.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        var photoCaptureView = ViewBindings.findChildViewById<PhotoCaptureView>(view, R.id.photo_capture_view.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        var updateImageButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.update_image_button.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        binding = DocumentBinding(
            view as ConstraintLayout,
            documentExpiration,
            documentName,
            expirationContainer,
            nameContainer,
            photoCaptureView,
            updateImageButton
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Callers must pass a non-null document: the field is assigned first, then the !! throws
     * NullPointerException before the toolbar is touched.
     */
    fun updateDocument(document: Document?) {
        Timber.d("updateDocument: %s", document)
        this.document = document

        val toolbar = ActivityToolbar(document!!.title)
        toolbar.homeArrowVisibility = true
        toolbar.overflowMenuVisibility = false
        toolbar.addIconVisibility = false
        settingsViewModel?.toolbar?.value = toolbar

        // The toolbar is published even without a view, while the views are filled only between
        // onCreateView and onDestroyView.
        if (binding == null) {
            return
        }
        binding?.documentName?.text = document?.title

        val expiresAt = document?.expiresAt
        binding?.documentExpiration?.text = DateFormatter.formatDate(expiresAt)

        val url = document?.url
        // TextUtils.isEmpty treats null and an empty string alike, so either case passes null to
        // setPhoto instead of loading a URL.
        if (!TextUtils.isEmpty(url)) {
            binding?.photoCaptureView?.loadPhotoUrl(url)
        } else {
            binding?.photoCaptureView?.setPhoto(null)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel =
            androidx.lifecycle.ViewModelProvider(requireActivity()).get(VehicleViewModel::class.java)

        settingsViewModel = viewModel
        bindViewModel(viewModel)

        arguments?.let {
            // Extract the isCarDocument value.
            isCarDocument = it.getBoolean("isCarDocument")
        }
        Timber.d("onViewCreated: isCarDocument=%s", isCarDocument)

        binding?.photoCaptureView?.setViewModel(settingsViewModel)

        // LiveData delivers its current value to a new observer once the view lifecycle is
        // started, so an already selected document reaches updateDocument after the binding is
        // built, and observation ends with the view.
        settingsViewModel?.selectedDocument?.observe(viewLifecycleOwner) { document ->
            updateDocument(document)
        }

        binding?.updateImageButton?.setOnClickListener(ActionClickListener(this, 2))

        binding?.photoCaptureView?.setCallback(PhotoCallback(this))

        // Like selectedDocument, documentEvent is observed with the view lifecycle owner, so its
        // observer stops when the view is destroyed.
        settingsViewModel?.documentEvent?.observe(viewLifecycleOwner, EventObserver(this, 2))
    }

    companion object {
        const val UNSET: Int = 0
    }
}
