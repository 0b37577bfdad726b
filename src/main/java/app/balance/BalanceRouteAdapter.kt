/*
 * Lists routes, one row per route, with its date, start-to-end time span and earnings. inflateRow
 * inflates the row layout, checks that each required child exists and wraps them in a
 * RouteRowBinding inside a RouteViewHolder. onBindViewHolder casts the entry at the position to
 * Route and writes three texts into that holder.
 */
package app.balance

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cybedex.common.view.CustomTypefaceTextView
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.Route
import dates.DateFormatter
import app.adapter.BaseBalanceAdapter
import app.adapter.BaseBalanceAdapter.BaseViewHolder
import app.binding.RouteRowBinding
import formatting.CurrencyFormatter
import java.text.SimpleDateFormat
import java.util.Locale

class BalanceRouteAdapter(items: List<Route?>, recyclerView: RecyclerView) :
    BaseBalanceAdapter(items, recyclerView) {

    inner class RouteViewHolder(val binding: RouteRowBinding) : BaseViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateRow(parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast is to non-null Route, so a null entry in items throws here instead of binding
        // an empty row.
        val route = items[position] as Route
        // This smart-casts holder; it holds because onCreateViewHolder only returns
        // RouteViewHolder.
        holder as RouteViewHolder
        val parsedDate = DateFormatter.parseDate(route.fromDatetime)
        // When fromDatetime does not parse, the raw string is shown unchanged; otherwise the date
        // shows as month name and two-digit day in the device locale.
        val date = if (parsedDate != null)
            SimpleDateFormat( "MMMM dd", Locale.getDefault()).
        format(parsedDate) else route.fromDatetime

        // The two formatted times are joined with a spaced dash, with the start time first.
        val timeRange = DateFormatter.formatTime(route.fromDatetime)  + " - " + DateFormatter.formatTime(route.toDatetime)

        // A missing stats object or amount shows as a formatted 0.0.
        val amount = CurrencyFormatter.format(route.stats?.amount ?: 0.0)
        holder.binding.amount.text = amount
        holder.binding.date.text = date
        holder.binding.timeRange.text = timeRange
    }

    fun inflateRow(parent: ViewGroup): RouteViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_balance_route_item, parent, false)
        // Lookups run in the order amount, date, right_arrow, time_range; missingId is set before
        // each one, so the thrown message names the first child that is missing.
        var missingId = R.id.amount
        val amount = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.amount)
        if (amount != null) {
            missingId = R.id.date
            val date = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.date)
            if (date != null) {
                missingId = R.id.right_arrow
                val rightArrow = ViewBindings.findChildViewById<ImageView>(view, R.id.right_arrow)
                if (rightArrow != null) {
                    missingId = R.id.time_range
                    val timeRange = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.time_range)
                    if (timeRange != null) {
                        // All four children were found; the root is cast to ConstraintLayout,
                        // which the row layout must use.
                        val binding = RouteRowBinding(
                            view as ConstraintLayout, amount,
                            date, rightArrow,
                            timeRange
                        )
                        return RouteViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
