/*
 * A BaseBalanceFragment page for the balance pager. It inflates the shared list layout, hands its
 * views to the base class and installs an empty BalanceRideAdapter. It observes the view model's
 * rides and exhaustion flag and the session repository's ride state. Loading calls loadRides(true)
 * when the view is ready and loadRides(false) for more. A tap stores the chosen day in the shared
 * view model and then asks navigation to open DailyRidesFragment.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.balance.BalanceRideAdapter
import app.ui.listeners2.ErrorObserver
import com.cybedex.common.model.NavigationEvent
import com.cybedex.driver2.MyleDriverApplication
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.response.GetRidesResponse

/**
 * The rides history tab of the balance: one row per day with its rides and earnings, paged as the
 * list scrolls. A day opens its rides.
 */
class BalanceRidesFragment : BaseBalanceFragment() {

    override fun getTitle(): String = "BalanceRidesFragment"

    /**
     * BalanceFragment's TabsCallback writes this subtitle onto the page's tab.
     */
    override fun getSubtitle(): String = MyleDriverApplication.instance.getString(R.string.balance_rides_title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_balance_list, container, false)
        // The base class's view fields are set here, before onViewCreated builds the adapter on
        // recyclerView.
        recyclerView = view.findViewById(R.id.list_container)
        noItemsView = view.findViewById(R.id.no_items_view)
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter(BalanceRideAdapter(ArrayList(), recyclerView))
        // With no viewModel2, nothing is observed and the list stays empty.
        viewModel2?.rides?.observe(viewLifecycleOwner, Observer { showItems(it) })
        // Kind 0 stops the refresh indicator once the pages run out.
        viewModel2?.ridesExhausted?.observe(viewLifecycleOwner, BadgeCarObserver(this, 0))
        sessionRepo.ridesLive.observe(viewLifecycleOwner, ErrorObserver(this, 1))
    }

    override fun onViewReady() {
        viewModel2?.loadRides(true)
    }

    override fun onLoadMore() {
        viewModel2?.loadRides(false)
    }

    override fun onItemClick(item: Any?) {
        // The selection is set before navigation, so the opened screen finds it when it starts.
        viewModel2?.selectedRide?.value = item as GetRidesResponse.RideData
        viewModel2?.navigation?.value = NavigationEvent(DailyRidesFragment::class.java, Bundle())
    }

    fun showEmptyState() {
        stopRefresh()
        noItemsView?.visibility = View.VISIBLE
    }
}
