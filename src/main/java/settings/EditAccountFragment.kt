/*
 * Lets the driver edit their name, email, address and selfie, and delete the account.
 * onAccountUpdated fills the form from the account's driver. onViewCreated shares the
 * activity-scoped VehicleViewModel, sets a toolbar with a save item, registers the eight entry
 * fields in the inherited adapters collection, and wires the click listeners, the observers and
 * the photo callback. saveAccount reads the form back, sends only the set fields as a string map
 * through driverApi.updateAccount, and attaches the selfie URLs from the last upload result. The
 * zip code is shown with a hyphen after its fifth character and sent with hyphens removed.
 */
package settings

import account.AccountFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.cybedex.common.model.ActivityToolbar
import com.cybedex.common.model.CustomResponseError
import com.cybedex.common.view.EntryFieldView
import com.cybedex.common.view.PhotoCaptureView
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.Account
import com.cybedex.driver2.model.api.Driver
import com.cybedex.driver2.model.api.DriverData
import com.cybedex.driver2.view.EntryFieldAutoCompleteView
import app.binding.EditAccountBinding
import app.driver.MultiObserver
import fragments.DeleteClickListener
import timber.log.Timber
import app.observer.PaymentObserver
import registration.RegistrationHelpClickListener

class EditAccountFragment : AccountFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @JvmField
    var binding: EditAccountBinding? = null
    @JvmField
    var viewModel: VehicleViewModel? = null
    /**
     * Holds the driver most recently received through onAccountUpdated.
     */
    @JvmField
    var driver: Driver? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_settings_edit_account, container, false)
        // Look up every bound view; the last id tried names the missing one
        var missingId = R.id.building_number
        // The lookups run in a fixed order, so the exception below names the first absent view in
        // that order.
        val buildingNumber = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.building_number)
        if (buildingNumber != null) {
            missingId = R.id.city
            val city = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.city)
            if (city != null) {
                missingId = R.id.delete_account
                val deleteAccount = ViewBindings.findChildViewById<Button>(view, R.id.delete_account)
                if (deleteAccount != null) {
                    missingId = R.id.email
                    val email = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.email)
                    if (email != null) {
                        missingId = R.id.first_name
                        val firstName = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.first_name)
                        if (firstName != null) {
                            missingId = R.id.last_name
                            val lastName = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.last_name)
                            if (lastName != null) {
                                missingId = R.id.photo_capture_view
                                val photoCaptureView =
                                    ViewBindings.findChildViewById<PhotoCaptureView>(view, R.id.photo_capture_view)
                                if (photoCaptureView != null) {
                                    missingId = R.id.save_button
                                    val saveButton =
                                        ViewBindings.findChildViewById<AppCompatButton>(view, R.id.save_button)
                                    if (saveButton != null) {
                                        missingId = R.id.state
                                        val state =
                                            ViewBindings.findChildViewById<EntryFieldAutoCompleteView>(view, R.id.state)
                                        if (state != null) {
                                            missingId = R.id.street_name
                                            val streetName =
                                                ViewBindings.findChildViewById<EntryFieldView>(view, R.id.street_name)
                                            if (streetName != null) {
                                                missingId = R.id.zip_code
                                                val zipCode =
                                                    ViewBindings.findChildViewById<EntryFieldView>(view, R.id.zip_code)
                                                if (zipCode != null) {
                                                    // The layout's root must be a ConstraintLayout, or
                                                    // this cast throws.
                                                    val root = view as ConstraintLayout
                                                    binding = EditAccountBinding(
                                                        root, buildingNumber, city, deleteAccount, email,
                                                        firstName, lastName, photoCaptureView, saveButton,
                                                        state, streetName, zipCode
                                                    )
                                                    return root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to state is found but street_name is absent, the message
        // names street_name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onAccountUpdated(account: Account?) {
        // A null account or a null driver returns at once, leaving both the form and the stored
        // driver unchanged.
        val driver = account?.driver ?: return
        this.driver = driver

        // Skipped entirely when the view has been destroyed.
        binding?.apply {
            photoCaptureView.loadPhotoUrl(driver.selfieThumbnailUrl)
            firstName.setText(driver.firstName)
            lastName.setText(driver.lastName)
            email.setText(driver.email)
            buildingNumber.setText(driver.addressBuildingNumber)
            streetName.setText(driver.addressStreet)
            city.setText(driver.addressCity)
            state.setText(driver.addressState)
            zipCode.setText(driver.addressZipcode)

            // Handling zip code
            if (driver.addressZipcode != null && driver.addressZipcode.length > 5) {
                zipCode.setText(
                    driver.addressZipcode.substring(
                        0, 5
                    ) + "-" + driver.addressZipcode.substring(
                        5
                    )
                )
            } else {
                zipCode.setText(driver.addressZipcode)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(VehicleViewModel::class.java)
        bindViewModel(viewModel!!)

        val toolbar = ActivityToolbar(getString(R.string.settings_edit_account_title)).apply {
            homeArrowVisibility = true
            saveMenuVisibility = true
            toolbarDividerVisibility = false
        }
        viewModel?.toolbar?.value = toolbar

        // Registers the eight entry fields with the inherited adapters collection, in form order.
        // The delete button, photo view and save button are not included.
        adapters.apply {
            add(binding?.firstName)
            add(binding?.lastName)
            add(binding?.email)
            add(binding?.buildingNumber)
            add(binding?.streetName)
            add(binding?.city)
            add(binding?.state)
            add(binding?.zipCode)
        }

        binding?.apply {
            firstName.setAutofillHints("personGivenName")
            lastName.setAutofillHints("personFamilyName")

            saveButton.setOnClickListener(
                RegistrationHelpClickListener(
                    this@EditAccountFragment, 1
                )
            )
        }

        // The !! cannot fail here because viewModel was assigned just above.
        viewModel!!.menuItemClicks.observe(
            viewLifecycleOwner, MultiObserver(
                this@EditAccountFragment, 2
            )
        )

        // The same uploadResult value is read again in saveAccount to attach the selfie URLs.
        viewModel?.uploadResult?.observe(
            viewLifecycleOwner, PaymentObserver(
                this@EditAccountFragment, 2
            )
        )

        // Photo capture events are sent to PhotoCaptureListener, which holds a reference to this
        // fragment.
        binding?.photoCaptureView?.setCallback(
            PhotoCaptureListener(
                this@EditAccountFragment
            )
        )

        binding?.deleteAccount?.setOnClickListener(
            DeleteClickListener(
                this, 3
            )
        )
    }

    /**
     * Builds the update from the form and sends it. Nothing is sent while a field is invalid
     * (allItemsEmpty() is true only when every field validates) or the view model is null.
     */
    fun saveAccount() {
        val noConnection = CustomResponseError(
            getString(R.string.dialog_error_title_please_try_again),
            getString(R.string.dialog_message_credentials_invalid)
        )

        if (allItemsEmpty()) {
            // The form text is read back here. Hyphens are stripped from the zip code, so
            // "12345-6789" becomes "123456789", undoing the formatting applied in
            // onAccountUpdated.
            val d = DriverData().apply {
                firstName = binding?.firstName?.text
                lastName = binding?.lastName?.text

                email = binding?.email?.text
                addressStreet = binding?.streetName?.text
                addressCity = binding?.city?.text
                addressState = binding?.state?.text
                addressZipcode = binding?.zipCode?.text?.replace("-", "")
            }
            // The selfie URLs come from the latest upload result. With no upload, both stay unset
            // and are not sent.
            val resp = viewModel?.uploadResult?.value
            if (resp != null) {
                d.selfieUrl = resp.url
                d.selfieUrlThumbnail = resp.thumbnailUrl
            }
            Timber.d(d.toString())
            viewModel?.let { vm ->
                // Only fields that are set are sent to the server
                val map = HashMap<String, String>()
                // For example, if the email field's text is null, the "email" key is left out
                // entirely rather than sent as an empty value.
                if (d.firstName != null) {
                    map["first_name"] = d.firstName
                }
                if (d.lastName != null) {
                    map["last_name"] = d.lastName
                }
                if (d.addressStreet != null) {
                    map["address_street"] = d.addressStreet
                }
                // The building number does not pass through DriverData. It is taken straight from
                // the field, and a null value adds no key.
                binding?.buildingNumber?.text?.let { map["address_building_number"] = it }
                if (d.addressCity != null) {
                    map["address_city"] = d.addressCity
                }
                if (d.addressState != null) {
                    map["address_state"] = d.addressState
                }
                if (d.addressZipcode != null) {
                    map["address_zipcode"] = d.addressZipcode
                }
                if (d.email != null) {
                    map["email"] = d.email
                }
                // The selfie keys are added only when hasSelfieUrls() is true, and each one is
                // still checked for null on its own.
                if (d.hasSelfieUrls()) {
                    if (d.selfieUrl != null) {
                        map["selfie_url"] = d.selfieUrl
                    }
                    if (d.selfieUrlThumbnail != null) {
                        map["selfie_url_thumbnail"] = d.selfieUrlThumbnail
                    }
                }
                // enqueue runs the request asynchronously, so saveAccount returns before the
                // server answers. The outcome is handled by UpdateAccountCallback.
                vm.driverApi.updateAccount(map).enqueue(UpdateAccountCallback(vm, vm, true, true, null))
            }
        }
    }

    companion object {
        const val UNSET: Int = 0
    }
}
