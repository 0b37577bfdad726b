/*
 * Registration step that collects a street address. It pre-fills the fields from the shared
 * LoginViewModel's driverData and writes them back on Next or Back. onCreateView builds the
 * binding by hand. onViewCreated then relies on both that binding and the view model that the base
 * class's onViewCreated assigns, so super must run first. On Next the entries are saved and a
 * NavigationEvent to the SSN step is posted; on Back they are saved before the base back handling
 * runs.
 */
package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import com.cybedex.common.model.NavigationEvent
import com.cybedex.common.view.CustomTypefaceTextView
import com.cybedex.common.view.EntryFieldView
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.DriverData
import com.cybedex.driver2.view.EntryFieldAutoCompleteView
import databinding.RegistrationAddressBinding

class RegistrationAddressFragment : RegistrationBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every access is null-safe, so reads made
     * after the view is gone give null rather than throwing.
     */
    var binding: RegistrationAddressBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run first: the base class assigns the view model that loginViewModel reads below.
        super.onViewCreated(view, savedInstanceState)

        // Only these four fields go through allItemsEmpty when Next is pressed.
        adapters.add(binding?.address)
        adapters.add(binding?.city)
        adapters.add(binding?.state)
        adapters.add(binding?.zipCode)

        // Pre-fills only when driver data already exists, such as when returning to this step;
        // street name is filled here even though it is not added to adapters.
        val currentAddress = loginViewModel.driverData.value
        if (currentAddress != null) {
            binding?.address?.text = currentAddress.getAddressBuildingNumber()
            binding?.streetName?.text = currentAddress.getAddressStreet()
            binding?.city?.text = currentAddress.getAddressCity()
            binding?.state?.text = currentAddress.getAddressState()
            binding?.zipCode?.text = currentAddress.getAddressZipcode()
        }

        binding?.address?.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_registration_address, container, false)
        // Bind the required child views; a missing one is reported by its resource name
        var missingId = R.id.address
        val address = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.address)
        if (address != null) {
            missingId = R.id.city
            val city = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.city)
            if (city != null) {
                missingId = R.id.scroll_view
                val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.scroll_view)
                if (scrollView != null) {
                    missingId = R.id.state
                    val state = ViewBindings.findChildViewById<EntryFieldAutoCompleteView>(view, R.id.state)
                    if (state != null) {
                        missingId = R.id.street_name
                        val streetName = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.street_name)
                        if (streetName != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.title)
                            if (title != null) {
                                missingId = R.id.zip_code
                                val zipCode = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.zip_code)
                                if (zipCode != null) {
                                    // The layout's root is cast to LinearLayout; any other root
                                    // type throws ClassCastException.
                                    val root = view as LinearLayout
                                    binding = RegistrationAddressBinding(
                                        root, address, city, scrollView, state, streetName, title, zipCode
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; missingId holds the ID of the first view that was
        // not found.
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
        // Continues only when allItemsEmpty() returns true; otherwise nothing is saved and no
        // navigation happens.
        if (!allItemsEmpty()) return
        saveAddress()

        val arguments = Bundle()
        // Animation resource IDs travel in the event's arguments under these two keys.
        arguments.putInt("animation", R.anim.fragment_slide_right)
        arguments.putInt("pop_animation", R.anim.fragment_slide_left)
        val navigationEvent = NavigationEvent(RegistrationSsnFragment::class.java, arguments)
        loginViewModel.navigation.value = navigationEvent
    }

    fun saveAddress() {
        val lm = loginViewModel
        val address = binding?.address?.text
        val streetName = binding?.streetName?.text
        val city = binding?.city?.text
        val state = binding?.state?.text
        // Hyphens are stripped, so "12345-6789" is stored as "123456789".
        val zipCode = binding?.zipCode?.text?.replace("-", "")
        // Updates the existing DriverData in place, or a new one if none exists, then assigns it
        // back to driverData.value.
        val driverData = lm.driverData.value ?: DriverData()
        driverData.setAddressBuildingNumber(address)
        driverData.setAddressStreet(streetName)
        driverData.setAddressCity(city)
        driverData.setAddressState(state)
        driverData.setAddressZipcode(zipCode)
        lm.driverData.value = driverData
    }

    override fun onBackPressed() {
        // Saves first so the entries are kept when this step is shown again.
        saveAddress()
        super.onBackPressed()
    }
}
