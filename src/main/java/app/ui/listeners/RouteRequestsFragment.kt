/*
 * Fills the shared balance list layout with route request rows. onCreateView hands the inherited
 * fields their list, empty view and refresh layout. onViewCreated installs an empty adapter, then
 * observes routes and routesExhausted. Every load goes through loadRoutes: true when the view is
 * first ready, false for each later page.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.balance.BalanceRouteAdapter
import com.cybedex.driver2.MyleDriverApplication
import com.cybedex.driver2.R

/**
 * The route requests tab of the balance: the driver's requested routes with their earnings, paged
 * as the list scrolls.
 */
class RouteRequestsFragment : BaseBalanceFragment() {

    override fun getTitle(): String = "RouteRequestsFragment"

    override fun getSubtitle(): String = MyleDriverApplication.instance.getString(R.string.balance_route_requests_title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_balance_list, container, false)
        // recyclerView must be set here because onViewCreated passes it to the adapter.
        recyclerView = view.findViewById(R.id.list_container)
        noItemsView = view.findViewById(R.id.no_items_view)
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty; rows arrive through showItems each time routes emits.
        setAdapter(BalanceRouteAdapter(ArrayList(), recyclerView))
        // Observers are bound to viewLifecycleOwner, so they stop with the view; a null viewModel2
        // skips both registrations.
        viewModel2?.routes?.observe(viewLifecycleOwner, Observer { showItems(it) })
        viewModel2?.routesExhausted?.observe(viewLifecycleOwner, BadgeCarObserver(this, 0))
    }

    override fun onViewReady() {
        // Only this call passes true; onLoadMore passes false for every later page.
        viewModel2?.loadRoutes(true)
    }

    override fun onLoadMore() {
        viewModel2?.loadRoutes(false)
    }
}
