/*
 * Shows the available balance and a paged list of balance transactions in a swipe-to-refresh list
 * with a payout action. onCreateView inflates the layout by hand, wraps the found views in a
 * SwipeListWithActionBinding and hands the list, empty view and swipe layout to the inherited list
 * fields. onViewCreated then attaches the adapter and LiveData observers to the shared view model
 * and the driver repository. The binding exists only between onCreateView and onDestroyView, so
 * the later view code reaches it through null checks.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.balance.TransactionAdapter
import app.binding.SwipeListWithActionBinding
import timber.log.Timber
import com.cybedex.common.view.CustomTypefaceTextView
import com.cybedex.common.view.NoItemsView
import com.cybedex.driver2.MyleDriverApplication
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.Account

class BalanceTransactionsFragment : BaseBalanceFragment() {

    companion object {
        const val INITIAL_PAGE2 = 0
    }

    var binding: SwipeListWithActionBinding? = null

    override fun onAdapterEvent(event: Any?) {
    }

    override fun getTitle(): String = "BalanceTransactionsFragment"

    override fun getSubtitle(): String =
        MyleDriverApplication.instance.getString(R.string.balance_available_balance_fragment_title)

    /**
     * Runs the first load: it refreshes the balance in the repository and requests transactions
     * with true, while onLoadMore passes false.
     */
    override fun onViewReady() {
        Timber.d("loadInitial")
        sessionRepo.fetchBalance()
        viewModel2?.loadTransactions(true)
    }

    override fun onLoadMore() {
        viewModel2?.loadTransactions(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each required view is looked up by ID. A missing view throws at once with the resource
        // name in the message, and a view of the wrong class fails on the cast, so a layout
        // mismatch surfaces here rather than later.
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.fragment_balance_transactions, container, false)
        // id is reused for every lookup so that the error message names the ID that failed.
        var id = R.id.available_balance
        val availableBalance = view.findViewById<View>(id) as CustomTypefaceTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                            view.resources.getResourceName(id)
            )
        id = R.id.balance
        val balance = view.findViewById<View>(id) as CustomTypefaceTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                            view.resources.getResourceName(id)
            )
        id = R.id.list_container
        val listContainer = view.findViewById<View>(id) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                            view.resources.getResourceName(id)
            )
        id = R.id.no_items_view
        val noItems = view.findViewById<View>(id) as NoItemsView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                            view.resources.getResourceName(id)
            )
        id = R.id.payout_button
        val payoutButton = view.findViewById<View>(id) as AppCompatButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                            view.resources.getResourceName(id)
            )
        id = R.id.request_payout_text
        val requestPayoutText = view.findViewById<View>(id) as CustomTypefaceTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                            view.resources.getResourceName(id)
            )
        id = R.id.swipe_refresh_layout
        val swipeRefresh = view.findViewById<View>(id) as SwipeRefreshLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                            view.resources.getResourceName(id)
            )
        id = R.id.top_container
        val topContainer = view.findViewById<View>(id) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(id)
            )
        id = R.id.top_line_balance
        val topLineBalance = view.findViewById<View>(id) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                            view.resources.getResourceName(id)
            )
        // The root is cast to ConstraintLayout, so the layout's root element must be one.
        binding = SwipeListWithActionBinding(
            view as ConstraintLayout, availableBalance,
            balance, listContainer, noItems, payoutButton, requestPayoutText, swipeRefresh,
            topContainer, topLineBalance
        )
        // These inherited fields must be set here, before onViewCreated passes recyclerView to the
        // adapter.
        recyclerView = listContainer
        noItemsView = noItems
        refreshLayout = swipeRefresh
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that bindAccount returns early instead of touching views that no longer
        // exist.
        binding = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super must run first: BaseBalanceFragment sets viewModel2 and the lateinit sessionRepo
        // there, and reading sessionRepo before that would throw
        // UninitializedPropertyAccessException.
        super.onViewCreated(view, savedInstanceState)
        setAdapter(TransactionAdapter(ArrayList(), recyclerView))
        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and registered afresh on the next onViewCreated, without duplicates.
        viewModel2?.transactionsExhausted?.observe(
            viewLifecycleOwner,
            BadgeCarObserver(this, 0)
        )
        sessionRepo.transactionsLive.observe(
            viewLifecycleOwner,
            DocumentObserver(this, 0)
        )
        viewModel2?.transactions?.observe(
            viewLifecycleOwner, ItemsObserver(this)
        )
        // The action button starts hidden; bindAccount shows it when payouts are enabled.
        binding?.actionButton?.setVisibility(View.GONE)
        binding?.actionButton?.setOnClickListener(ClickDispatcher(this, 0))
        sessionRepo.balanceLive.observe(
            viewLifecycleOwner,
            BalanceCounterObserver(this, 0)
        )
    }

    /**
     * Shows the payout button only when the account settings allow payouts. Otherwise it hides the
     * button and shows a non-empty requestPayoutText in subtitleText. A missing binding, account
     * or settings leaves the views unchanged.
     */
    override fun bindAccount(account: Account?) {
        if (binding == null) {
            return
        }
        if (account == null) {
            return
        }
        val settings = account.settings ?: return
        if (settings.requestPayoutEnabled) {
            binding!!.actionButton.setVisibility(View.VISIBLE)
        } else {
            binding!!.actionButton.setVisibility(View.GONE)
            val requestPayoutText = settings.requestPayoutText ?: return
            // An empty text leaves the subtitle as it was.
            if (!android.text.TextUtils.isEmpty(requestPayoutText)) {
                binding!!.subtitleText.setText(requestPayoutText)
                binding!!.subtitleText.setVisibility(View.VISIBLE)
            }
        }
    }
}
