/*
 * Shows a list of Stop items as a chain of MyStopView rows, each bound to its stop and to the
 * adapter's listener.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.MyStopView
import timber.log.Timber
import app.ui.screens.ListAdapter
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.Stop

class StopsAdapter(
    items: List<Stop>,
    parent: RecyclerView
) : ListAdapter(items, parent, R.color.colorSettingsDocumentsContainerBackground, true) {

    init {
        Timber.d("MyStopsAdapter: stops=" + (items.size))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val stopView = MyStopView(parent.context)
        fillWidth(stopView)
        return ItemViewHolder(stopView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val stop = items[position] as Stop
        val view = holder.itemView
        (view as MyStopView).setMyStop(stop)
        // Connector lines hide at the ends: with three stops, position 0 has no upper line and
        // position 2 has no lower line, while a single stop shows neither.
        view.setUpperLineVisibility(position > 0)
        view.setLowerLineVisibility(position < itemCount - 1)
        view.setOnItemClickListener(listener)
    }

}
