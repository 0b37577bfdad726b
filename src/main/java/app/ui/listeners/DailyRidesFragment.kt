/*
 * Shows one day's ride summary, with the ride count, the formatted total amount and the time on
 * trip, for the ride selected in the activity-scoped RideListViewModel, and titles the toolbar
 * with that day's date. onViewCreated draws the selected ride at once, then observes the
 * repository's LiveData for that date so that later updates redraw the totals. rideObservers
 * records which date keys are observed, so removeRideObservers can detach them when the view is
 * destroyed or before a new key is observed.
 */
package app.ui.listeners

import account.AccountFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.balance.RideAdapter
import app.binding.DailyRidesBinding
import formatting.CurrencyFormatter
import dates.DateFormatter
import com.cybedex.common.model.ActivityToolbar
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.response.GetRidesResponse
import com.cybedex.driver2.view.DailyRidesTotalView
import java.util.concurrent.TimeUnit

class DailyRidesFragment : AccountFragment() {
    companion object {
        const val INITIAL_PAGE = 0
    }

    @JvmField
    var binding: DailyRidesBinding? = null
    @JvmField
    var refreshJob: RideAdapter? = null
    @JvmField
    var viewModel4: RideListViewModel? = null
    /**
     * Keyed by ride date; detaching uses only the keys, and the stored observer values are never
     * read.
     */
    val rideObservers: MutableMap<String, Observer<GetRidesResponse.RideData?>> = HashMap()
    /**
     * removeObservers(owner) detaches every observer that the current view lifecycle registered on
     * that date's LiveData, including the RideObserver added in onViewCreated, not only
     * rideObserver.
     */
    fun removeRideObservers() {
        for ((key, value) in rideObservers) {
            val data: LiveData<GetRidesResponse.RideData> = driverRepository.rideDataStore.ridesStore.getRideByDate(key)
            val owner = viewLifecycleOwner
            data.removeObservers(owner)
        }
        rideObservers.clear()
    }

    /**
     * Null values are skipped, so a date not yet in the store leaves the last totals on screen.
     */
    val rideObserver: Observer<GetRidesResponse.RideData?> =
        object : Observer<GetRidesResponse.RideData?> {
            override fun onChanged(data: GetRidesResponse.RideData?) {
                if (data == null) {
                    return
                }
                showRideData(data)
            }
        }

    /**
     * Fills the three totals and publishes a toolbar titled with the formatted date through the
     * shared view model; a null amount or duration leaves that total's view as it was.
     */
    fun showRideData(data: GetRidesResponse.RideData) {
        val date = DateFormatter.formatDate(data.date)
        val toolbar = ActivityToolbar(date)
        toolbar!!.homeArrowVisibility = true
        toolbar!!.toolBarVisibility = true
        toolbar!!.toolbarDividerVisibility = false
        viewModel4?.toolbar?.value = toolbar
        binding?.trips?.setValueTotal(data.getNumberOfRides().toString())
        data.amount?.let { CurrencyFormatter.format(it) }
            ?.let { binding?.total?.setValueTotal(it) }
        data.duration?.let {
            // abs counts a negative duration as positive. Example: 5430 seconds becomes 5,430,000
            // ms, which gives 1 hour and 90 % 60 = 30 minutes.
            val seconds: Double =
                Math.abs(it.toDouble())
            // Duration is in seconds; converted to milliseconds before splitting into hours and minutes
            val millis = (seconds * 1000).toInt().toLong()
            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
            // The format string receives hours first, then minutes.
            val timeOnTrip: String = requireContext().getResources().getString(
                R.string.time_format_minutes_seconds,
                hours, minutes
            )
            binding?.timeOnTrip?.setValueTotal(timeOnTrip)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.fragment_balance_daily_rides, container, false)
        var id = R.id.list_container
        val listContainer = view.findViewById<View>(id) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(id)
            )
        id = R.id.time_on_trip
        val timeOnTrip = view.findViewById<View>(id) as DailyRidesTotalView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(id)
            )
        id = R.id.top_container
        val topContainer = view.findViewById<View>(id) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(id)
            )
        id = R.id.total
        val total = view.findViewById<View>(id) as DailyRidesTotalView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(id)
            )
        id = R.id.trips
        val trips = view.findViewById<View>(id) as DailyRidesTotalView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(id)
            )
        binding = DailyRidesBinding(
            view as ConstraintLayout, listContainer, timeOnTrip, topContainer,
            total, trips
        )
        return view
    }

    /**
     * Detaches the date observers and any adapter, then drops the binding so that nothing writes
     * to the old views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeRideObservers()
        if (refreshJob != null) {
            refreshJob!!.detach()
            refreshJob = null
        }
        binding = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel4 = requireActivity().run {
            ViewModelProvider(this).get(RideListViewModel::class.java)
        }
        viewModel4!!.visible.value = true
        val data = viewModel4?.selectedRide?.value
        // With no selected ride, nothing is shown and no date is observed.
        if (data != null) {
            showRideData(data)
            val key = data.date
            // Clearing first leaves only this date in rideObservers.
            removeRideObservers()
            rideObservers[key] = rideObserver
            val rideData = driverRepository.rideDataStore.ridesStore.getRideByDate(key)
            // If the store already holds a value, both observers receive it once the view
            // lifecycle starts, so showRideData can run again after the direct call above.
            rideData.observe(viewLifecycleOwner, rideObserver)
            // Lists the day's rides.
            rideData.observe(viewLifecycleOwner, RideObserver(this, 0))
        }
    }
}
