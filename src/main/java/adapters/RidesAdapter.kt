/*
 * Binds a list of PendingRide items into RecyclerView rows whose view class is fixed by the
 * compact flag given at construction. Creation and binding branch on the same flag, so the cast in
 * binding matches the view that was created. Compact rows are filled field by field from the ride,
 * while full rows pass the whole ride to MyRideView.
 */
package adapters

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.MyRideView
import app.bottomsheet.RideItemView
import formatting.CurrencyFormatter
import dates.DateFormatter
import timber.log.Timber
import app.ui.screens.ListAdapter
import app.ui.views.BaseView
import app.util.AddressFormatter
import com.cybedex.driver2.model.api.PendingRide

class RidesAdapter(
    rides: List<PendingRide>,
    parent: RecyclerView,
    val compact: Boolean
) : ListAdapter(rides, parent) {

    init {
        Timber.d("RidesAdapter: rides=" + (rides.size))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is not consulted, so every row of one adapter is the same view class.
        val view: BaseView = if (compact) {
            RideItemView(parent.context, true)
        } else {
            MyRideView(parent.context)
        }
        fillWidth(view)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ride = items[position] as PendingRide
        if (compact) {
            with(holder.itemView as RideItemView) {
                // When pickupAt is null the time text is not set here.
                ride.pickupAt?.also { binding.time.text = DateFormatter.formatDateTime(it) }
                val icon: String? = ride.icon
                // is wheelchair access needed?
                binding.accessible.visibility = View.GONE
                if (icon != null && icon == "wav") {
                    binding.accessible.visibility = View.VISIBLE
                }
                val wav: Int? = ride.wav
                if (wav != null && wav == 1) {
                    binding.accessible.visibility = View.VISIBLE
                }
                var userDisplayName = ride.firstName
                // TextUtils.isEmpty treats null and "" alike, so a missing first name falls back
                // to displayName.
                if (TextUtils.isEmpty(userDisplayName)) {
                    userDisplayName = ride.displayName
                }
                var rideDistance: String? = null
                val distanceInMiles: Double? = ride.distance
                // Distance text is built only when preferFormatted is set: a numeric distance
                // wins, else distanceFromPickup is used; otherwise rideDistance stays null.
                if (preferFormatted && distanceInMiles != null) {
                    rideDistance = RideItemView.formatRideTypeAndDistance(context, distanceInMiles)
                } else if (preferFormatted) {
                    rideDistance = ride.distanceFromPickup
                }
                bindRideStatus(userDisplayName, ride.status, rideDistance, false)
                val amountNum: Double? = ride.amountValue
                // A numeric amountValue is formatted as currency; only without it is a non-empty
                // raw amount string shown, and if both are absent the text is left as is.
                if (amountNum != null) {
                    val amount = CurrencyFormatter.format(amountNum)
                    binding.amount.text = amount
                } else if (!TextUtils.isEmpty(ride.amount)) {
                    binding.amount.text = ride.amount
                }
                val rideTypeDisplayName: String? = ride.rideTypeDisplayName
                val rideType = if (!TextUtils.isEmpty(rideTypeDisplayName)) rideTypeDisplayName else userDisplayName
                binding.distance.text = RideItemView.formatRideTypeAndDistanceText(context, rideType, rideDistance, preferFormatted)
                val startAddress: String? = ride.startAddress
                binding.address.text = AddressFormatter.format(startAddress)
            }
        } else {
            val rideView = holder.itemView as MyRideView
            rideView.setPendingRide(ride)
        }
    }

}
