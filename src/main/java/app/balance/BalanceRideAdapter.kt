/*
 * Shows ride summaries in a RecyclerView list, one row per entry with a date, a ride count and an
 * amount. onCreateViewHolder hands off to inflateRow, which inflates the row layout and builds a
 * BalanceRideRowBinding by hand. onBindViewHolder then casts the entry at the position to RideData
 * and fills that holder's title and amount.
 */
package app.balance

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import timber.log.Timber
import com.cybedex.common.view.CustomTypefaceTextView
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.response.GetRidesResponse
import dates.DateFormatter
import app.adapter.BaseBalanceAdapter
import formatting.CurrencyFormatter
import app.rows.BalanceRideRowBinding
import java.text.SimpleDateFormat
import java.util.Locale

class BalanceRideAdapter(items: List<GetRidesResponse.RideData?>, recyclerView: RecyclerView) : BaseBalanceAdapter(items, recyclerView) {
    /**
     * The holder keeps the binding, so binding reaches title and amount without further view
     * lookups.
     */
    inner class RideViewHolder(val binding: BalanceRideRowBinding) : BaseBalanceAdapter.BaseViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateRow(parent)
    }

    override fun onBindViewHolder(holder: BaseBalanceAdapter.BaseViewHolder, position: Int) {
        val rideData = items[position] as GetRidesResponse.RideData?
        Timber.d("onBindViewHolder: rideData=$rideData")
        // This cast smart-casts holder for the rest of the method; it holds because
        // onCreateViewHolder only returns RideViewHolder.
        holder as RideViewHolder
        // The raw date string is used when parseDate yields null; a parsed date becomes full month
        // name plus two-digit day in the device locale, e.g. March 5 gives "March 05".
        var date: String? = rideData?.date
        DateFormatter.parseDate(date)?.let { parsedDate ->
            date =
                SimpleDateFormat("MMMM dd", Locale.getDefault()).format(parsedDate)
        }

        // The singular string is chosen only when numberOfRides is exactly 1; a count of 0 or 2,
        // or a null count or row, uses the plural form.
        holder.binding.title.text = holder.itemView.context.getString(
            if (rideData?.numberOfRides == 1)
                R.string.balance_rides_row_date_number_of_rides_singular
            else
                R.string.balance_rides_row_date_number_of_rides,
            date,
            rideData?.numberOfRides
        )
        // A null row or null amount shows as a formatted 0.0.
        holder.binding.amount.text = CurrencyFormatter.format(rideData?.amount ?: 0.0)
    }

    fun inflateRow(parent: ViewGroup): RideViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_balance_ride_item, parent, false)
        // missingId is moved forward before each lookup, so the exception names the first absent
        // child: with amount found but right_arrow absent, it reports right_arrow.
        var missingId = R.id.amount
        val amount = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.amount)
        if (amount != null) {
            missingId = R.id.right_arrow
            val rightArrow = ViewBindings.findChildViewById<ImageView>(view, R.id.right_arrow)
            if (rightArrow != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.title)
                if (title != null) {
                    // The row layout's root must be a ConstraintLayout, or this cast throws.
                    val binding = BalanceRideRowBinding(
                        view as ConstraintLayout, amount,
                        rightArrow, title
                    )
                    return RideViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
