/*
 * Shows the payment methods as a selectable list with an empty state and an add-bank button, and
 * opens the add-bank screen on request. onCreateView looks up the required views and builds the
 * binding, throwing with the missing view's id name if one is absent. onViewCreated gets the
 * activity-scoped view model and makes sure the shared AppPreferences instance exists. It then
 * sets a toolbar with back arrow and add icon, and observes menu clicks, payment methods and
 * dialog events against the view lifecycle. Navigation happens by posting a NavigationEvent to the
 * view model.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cybedex.common.model.ActivityToolbar
import com.cybedex.common.model.NavigationEvent
import com.cybedex.common.view.NoItemsView
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.PaymentMethod
import account.AccountFragment
import app.binding.ListWithEmptyBinding
import app.ui.screens.NavigationPaymentObserver
import app.ui.screens.StatusDialogObserver
import app.ui.screens.ToolbarStopMenuObserver
import adapter.SelectableListAdapter
import core.AppPreferences
import data.PaymentsRepository

class PaymentMethodsFragment : AccountFragment() {
    @JvmField
    var binding: ListWithEmptyBinding? = null
    @JvmField
    var viewModel: VehicleViewModel? = null
    @JvmField
    var paymentsAdapter: AppPreferences? = null
    /**
     * Inner so it can hand the fragment's current list view to the base adapter; that value is
     * read when the adapter is built, so binding must already exist or null is passed.
     */
    inner class PaymentMethodAdapter(list: MutableList<PaymentMethod?>?, value: PaymentMethod?,
                                     listener: SelectableListAdapter.SelectionListener) : SelectableListAdapter<PaymentMethod?>(list, value, listener, binding?.listView, true) {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Both items and the element at position are forced with !!, so either being null
            // throws; the provider name is written after the base class has bound the row.
            val method = items!![position]
            (holder as SelectableListAdapter.SelectableViewHolder).binding.providerName.text = method!!.paymentProvider
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_settings_payments, container, false)
        // id of the first required view that is missing from the layout
        var missingId = R.id.add_bank_button
        // Each lookup stores its id in missingId before trying it, so an early exit leaves the id
        // of the view that failed; e.g. a missing list_container exits at the second lookup with
        // missingId set to list_container, and the throw below names it.
        run {
            val addBankButton = view.findViewById<AppCompatButton>(R.id.add_bank_button) ?: return@run
            missingId = R.id.list_container
            val list = view.findViewById<RecyclerView>(R.id.list_container) ?: return@run
            missingId = R.id.no_payments_container
            val noPayments = view.findViewById<NoItemsView>(R.id.no_payments_container) ?: return@run
            val root = view as ConstraintLayout
            binding = ListWithEmptyBinding(
                root,
                addBankButton,
                list,
                noPayments
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(
            requireActivity()
        )[VehicleViewModel::class.java]
        bindViewModel(viewModel)
        // Creates the shared instance lazily; the second null check inside the lock keeps two
        // threads that both saw null from each creating one.
        if (AppPreferences.instance == null) {
            synchronized(AppPreferences::class.java) {
                if (AppPreferences.instance == null) {
                    AppPreferences.instance = AppPreferences()
                }
            }
        }
        paymentsAdapter = AppPreferences.instance

        val title = requireContext().getString(R.string.payments_title_payment_method)
        val toolbar = ActivityToolbar(title)
        toolbar.homeArrowVisibility = true
        toolbar.addIconVisibility = true
        viewModel?.toolbar?.setValue(toolbar)
        viewModel?.menuItemClicks?.observe(viewLifecycleOwner, ToolbarStopMenuObserver(this, 2))
        binding?.actionButton?.setOnClickListener { navigateToAddBank() }

        PaymentsRepository.paymentMethods().observe(viewLifecycleOwner, NavigationPaymentObserver(this, 3))
        viewModel?.dialogEvent?.observe(viewLifecycleOwner, StatusDialogObserver(this, 2))
    }

    fun navigateToAddBank() {
        // Returns without navigating if called before onViewCreated has set the view model.
        val viewModel = viewModel ?: return
        val args = bundleOf("animation" to R.anim.fragment_slide_right)
        val event = NavigationEvent(AddBankFragment::class.java, args)
        viewModel.navigation?.setValue(event)
    }
}
