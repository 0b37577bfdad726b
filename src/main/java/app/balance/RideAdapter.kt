/*
 * Binds Ride entries to RideItemView rows that are built in code rather than inflated from a
 * layout. Each bind casts the item at the position to Ride. It then writes the pickup time, the
 * accessibility badge, the status line, the net amount, the type-and-distance text and the
 * destination address into the view's binding.
 */
package app.balance

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.RideItemView
import app.ui.screens.ListAdapter
import app.util.AddressFormatter
import com.cybedex.driver2.model.api.Ride
import dates.DateFormatter
import formatting.CurrencyFormatter
class RideAdapter(items: List<Ride?>, recyclerView: RecyclerView) : ListAdapter(items, recyclerView) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ride = RideItemView(parent.context)
        fillWidth(ride)
        return ItemViewHolder(ride)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is to non-null Ride, so a null entry throws here.
        val ride = items[position] as Ride
        val view = holder.itemView as RideItemView

        if (ride.pickupAt != null)
            view.binding.time.text = DateFormatter.formatTime(ride.pickupAt)

        // The badge is hidden on every bind, so a recycled view that showed it for one ride does
        // not keep it for a ride whose icon is not "wav".
        view.binding.accessible.visibility = View.GONE
        if (ride.icon != null && ride.icon == "wav")
            view.binding.accessible.visibility = View.VISIBLE

        // A distance goes to bindRideStatus only when the view prefers formatted text and the ride
        // has a distance; otherwise null is passed.
        val distance = if (view.preferFormatted && ride.distance != null) {
            RideItemView.formatRideTypeAndDistance(view.context, ride.distance)
        } else null
        view.bindRideStatus(ride.firstName, ride.status, distance, true)

        // An empty string replaces any earlier amount when driverNet is null.
        view.binding.amount.text = ride.driverNet?.let { CurrencyFormatter.format(it) } ?: ""
        view.binding.distance.text = RideItemView.formatRideTypeAndDistanceText(view.context, ride.rideTypeDisplayName, ride.distance.toString(), view.preferFormatted)

        view.binding.address.text = AddressFormatter.format(ride.destinationAddress)
    }
}
