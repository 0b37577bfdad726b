/*
 * First registration step, collecting names, email and referral code. onCreateView builds the
 * binding by hand. onViewCreated registers the fields, sets autofill hints and pre-fills from the
 * shared driverData. Next writes all five values into DriverData and posts a NavigationEvent to
 * the address step. Unlike the later steps, Back does not save the entries; it posts a
 * NavigationEvent to the view model's restart destination.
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
import databinding.PersonalInfoBinding
import androidx.core.os.bundleOf

class RegistrationPersonalInfoFragment : RegistrationBaseFragment() {
    /**
     * Valid only between onCreateView and onDestroyView; every use is null-safe.
     */
    var binding: PersonalInfoBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first so loginViewModel is available for the pre-fill below.
        super.onViewCreated(view, savedInstanceState)

        // All five fields go through allItemsEmpty, including middle name and referral code.
        adapters.add(binding?.firstName)
        adapters.add(binding?.middleName)
        adapters.add(binding?.lastName)
        adapters.add(binding?.email)
        adapters.add(binding?.referralCode)

        // Middle name gets two hints, personMiddleName and personMiddleInitial; email and referral
        // code get no hints here.
        binding?.firstName?.setAutofillHints("personGivenName")
        binding?.middleName?.setAutofillHints("personMiddleName", "personMiddleInitial")
        binding?.lastName?.setAutofillHints("personFamilyName")

        // Existing values are shown when driver data is present, such as when the user comes back
        // from the address step.
        val currentDriverData = loginViewModel.driverData.value
        if (currentDriverData != null) {
            binding?.firstName?.text = currentDriverData.getFirstName()
            binding?.middleName?.text = currentDriverData.getMiddleName()
            binding?.lastName?.text = currentDriverData.getLastName()
            binding?.email?.text = currentDriverData.getEmail()
            binding?.referralCode?.text = currentDriverData.getReferralCode()
        }

        binding?.firstName?.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_registration_personal_info, container, false)
        // Bind the required child views; a missing one is reported by its resource name
        var missingId = R.id.email
        // Email is looked up first, so a layout missing both email and first name reports email.
        val email = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.email)
        if (email != null) {
            missingId = R.id.first_name
            val firstName = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.first_name)
            if (firstName != null) {
                missingId = R.id.last_name
                val lastName = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.last_name)
                if (lastName != null) {
                    missingId = R.id.middle_name
                    val middleName = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.middle_name)
                    if (middleName != null) {
                        missingId = R.id.referral_code
                        val referralCode = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.referral_code)
                        if (referralCode != null) {
                            missingId = R.id.scroll_view
                            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R.id.scroll_view)
                            if (scrollView != null) {
                                missingId = R.id.title
                                val title = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.title)
                                if (title != null) {
                                    // A root that is not a LinearLayout throws ClassCastException
                                    // here.
                                    val root = view as LinearLayout
                                    binding = PersonalInfoBinding(
                                        root, email, firstName, lastName, middleName, referralCode, scrollView, title
                                    )
                                    return root
                                }
                            }
                        }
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
        // Proceeds only when allItemsEmpty() returns true; otherwise nothing is saved or
        // navigated.
        if (!allItemsEmpty()) return
        val lm = loginViewModel
        val firstName = binding?.firstName?.text
        val middleName = binding?.middleName?.text
        val lastName = binding?.lastName?.text
        val email = binding?.email?.text
        val referralCode = binding?.referralCode?.text
        // A new DriverData is created when none exists; otherwise the existing one is updated in
        // place and reassigned.
        var driverData = lm.driverData.value
        if (driverData == null) {
            driverData = DriverData()
        }
        driverData.setFirstName(firstName)
        driverData.setMiddleName(middleName)
        driverData.setLastName(lastName)
        driverData.setEmail(email)
        driverData.setReferralCode(referralCode)
        lm.driverData.value = driverData

        // Uses the same animation keys as the address step uses for its forward navigation.
        val arguments = Bundle()
        arguments.putInt("animation", R.anim.fragment_slide_right)
        arguments.putInt("pop_animation", R.anim.fragment_slide_left)
        val navigationEvent = NavigationEvent(RegistrationAddressFragment::class.java, arguments)
        // Navigation happens by setting this value; the fragment performs no transaction itself.
        lm.navigation.value = navigationEvent
    }

    // Going back from this step navigates to the restart destination instead of popping
    override fun onBackPressed() {
        val lm = loginViewModel
        // bundleOf stores the restart key with a null value.
        val arguments = bundleOf("restart" to null)
        // Entries on this screen are not saved before leaving this way.
        val navigationEvent = NavigationEvent(lm.getRestartDestination(), arguments)
        lm.navigation.value = navigationEvent
    }
}
