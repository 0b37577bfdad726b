/*
 * Shows a balance history that mixes daily-total header rows with single transaction rows.
 * getItemViewType returns each TransactionItem's itemType. onCreateViewHolder builds a
 * DailyTotalViewHolder for DAILY_TOTAL and a TransactionViewHolder for anything else, and
 * onBindViewHolder branches on that same itemType to fill them. A header labels its day as today,
 * yesterday or a month-and-day date, then adds the day's total. A transaction row shows the
 * description, the amount and a pending or direction icon.
 */
package app.balance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cybedex.common.view.CustomTypefaceTextView
import com.cybedex.driver2.R
import com.cybedex.driver2.model.TransactionItem
import dates.DateFormatter
import app.adapter.BaseBalanceAdapter
import app.adapter.BaseBalanceAdapter.BaseViewHolder
import formatting.CurrencyFormatter
import app.binding.TransactionRowBinding
import app.binding.DailyTotalRowBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TransactionAdapter(items: List<TransactionItem?>, recyclerView: RecyclerView) : BaseBalanceAdapter(items, recyclerView) {
    inner class TransactionViewHolder(val binding: TransactionRowBinding) : BaseViewHolder(binding.root)
    /**
     * Each daily-total holder starts with isCollapsed set to false when it is created.
     */
    inner class DailyTotalViewHolder(val binding: DailyTotalRowBinding) : BaseViewHolder(binding.root) {
        init {
            isCollapsed = false
        }
    }

    /**
     * The item's own itemType is the view type: DAILY_TOTAL selects the daily-total header, every other
     * value the transaction row. onCreateViewHolder and onBindViewHolder branch on the same value,
     * which keeps the holder casts below valid.
     */
    override fun getItemViewType(position: Int): Int {
        // The cast is to non-null TransactionItem, so a null entry throws here.
        val item = items[position] as TransactionItem
        return item.itemType
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position] as TransactionItem
        if (item.itemType == TransactionItem.Type.DAILY_TOTAL) {
            holder as DailyTotalViewHolder
            // The raw date string stays as the title when parseDate returns null; the branches
            // below replace it only after a successful parse.
            var title: String? = item.date
            val context  = holder.itemView.context
            //format date
            DateFormatter.parseDate(item.date)?.let { date ->
                val today = Calendar.getInstance()
                val compareDate = Calendar.getInstance().apply {
                    time = date
                }

                // Comparing year and day of year, both in the default time zone, ignores the time
                // of day: any moment on the current date, such as 00:05 or 23:55, gets the today
                // label.
                if(today[Calendar.YEAR] == compareDate[Calendar.YEAR] && today[Calendar.DAY_OF_YEAR] == compareDate[Calendar.DAY_OF_YEAR])
                    title = context.getString(R.string.today)
                else {
                    val yesterday  = Calendar.getInstance().apply {
                        // Subtracting 86,400,000 ms (24*60*60*1000) from now lands on the previous
                        // calendar day, whose year and day of year are compared next.
                        timeInMillis -= 24*60*60*1000
                    }
                    if(yesterday[Calendar.YEAR] == compareDate[Calendar.YEAR] && yesterday[Calendar.DAY_OF_YEAR] == compareDate[Calendar.DAY_OF_YEAR])
                        title = context.getString(R.string.yesterday)
                    else
                        title = DateFormatter.parseDate(item.date)?. let { SimpleDateFormat("MMMM dd", Locale.getDefault()).
                    format(it) }?: item.date
                }
            }

            // The header text is the chosen label, a colon and a space, then the formatted
            // totalTurnover for that day.
            holder.binding.title.text = title + ": " +  CurrencyFormatter.format(item.totalTurnover)

        } else {
            holder as TransactionViewHolder
            // With a null transaction, nothing in the row is written.
            val transaction = item.transaction
            if (transaction != null) {
                holder.binding.title.text = transaction.description
                val amount = CurrencyFormatter.format(transaction.amount)
                holder.binding.amount.text = amount
                // A null type hides the icon. Otherwise pending status wins over direction, only
                // the exact type "deposit" gets ic_up, and every other type gets ic_down.
                if(transaction.type != null ) {
                    if(transaction.isPending) {
                        holder.binding.icon.setImageResource(R.drawable.ic_transaction_pending)
                        holder.binding.icon.visibility = View.VISIBLE
                    } else {
                        holder.binding.icon.setImageResource(when(transaction.type) {
                            "deposit" -> R.drawable.ic_up
                            else -> R.drawable.ic_down
                        })
                        holder.binding.icon.visibility = View.VISIBLE
                    }
                }
                else {
                    // INVISIBLE hides the icon but, unlike GONE, keeps its space in the layout.
                    holder.binding.icon.visibility = View.INVISIBLE
                }
            }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            // The header layout needs only its title child; if it is missing, the code throws with
            // that view's resource name.
            TransactionItem.Type.DAILY_TOTAL -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.row_balance_transaction_item_daily_total, parent, false)
                val title = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.title)
                if (title == null) {
                    val resourceName = view.resources.getResourceName(R.id.title)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val binding = DailyTotalRowBinding(view as ConstraintLayout, title)
                return DailyTotalViewHolder(binding)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_balance_transaction_item, parent, false)
                // Transaction rows look up amount, icon and title in that order; missingId follows
                // the current lookup, so the exception names the first missing child.
                var missingId = R.id.amount
                val amount = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.amount)
                if (amount != null) {
                    missingId = R.id.icon
                    val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                    if (icon != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.title)
                        if (title != null) {
                            val binding = TransactionRowBinding(view as ConstraintLayout, amount,
                                icon, title)
                            return TransactionViewHolder(binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }

    }
}
