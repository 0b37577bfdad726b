/*
 * Handles taps and long presses on the payment-method list of a PaymentMethodsFragment. A tap
 * hands the chosen PaymentMethod to the fragment's payments adapter and posts a navigation event
 * through its view model. A long press opens a themed confirmation dialog, where OK runs an
 * InvalidCredentialsListener built from the fragment and that payment.
 */
package settings

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import adapter.SelectableListAdapter
import com.cybedex.common.model.NavigationEvent
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.PaymentMethod

class DeletePaymentListener(val fragment: PaymentMethodsFragment) : SelectableListAdapter.SelectionListener {
    override fun onItemSelected(view: Any?) {
        // The cast throws ClassCastException unless the list item is a PaymentMethod. If either
        // the adapter or the view model is null, the safe calls skip that step.
        fragment.paymentsAdapter?.setPaymentMethod(view as PaymentMethod)
        fragment.viewModel?.navigation?.value = NavigationEvent()
    }

    override fun onItemLongClick(view: Any?) {
        val payment = view as PaymentMethod
        val builder = AlertDialog.Builder(ContextThemeWrapper(fragment.requireContext(), R.style.AlertDialogMaterialTheme))
            .setTitle(fragment.getString(R.string.dialog_title_payments_delete_payment_method))
            .setNegativeButton(fragment.getString(android.R.string.cancel), null)
            .setPositiveButton(fragment.getString(android.R.string.ok), InvalidCredentialsListener(fragment, payment))
        builder.show()
    }
}
