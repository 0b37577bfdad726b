/*
 * Stand-in for FastAdapter's core types under the short names that the adapter/items copies
 * (FastAdapter's default item list, factory cache, id distributor and identity function) use.
 * The served FastAdapter declares more members on these interfaces than the copies implement
 * (the app's build had shrunk them), so the copies can't implement the served ones. Called
 * members only.
 */
package o9

import androidx.recyclerview.widget.RecyclerView

/** An item of a list. */
interface j_2<VH : RecyclerView.ViewHolder>

/** An item with an identifier; -1 means unset. a: get, b: set. */
interface i_2 {
    fun a(): Long
    fun b(id: Long)
}

/** The factory of an item type's view holders. */
interface l_2<VH : RecyclerView.ViewHolder>

/** The adapter that shows item lists. */
abstract class b_2<Item : j_2<out RecyclerView.ViewHolder>> : RecyclerView.Adapter<RecyclerView.ViewHolder>()

/** Tells an adapter that a list changed from a position on: a(adapter, newCount, oldCount, position). */
fun interface e_2 {
    fun a(adapter: b_2<*>, newItemsCount: Int, previousItemsCount: Int, itemsBeforeThisAdapter: Int): Boolean

    companion object {
        /** Changed rows for the overlap, then inserted or removed rows for the difference. */
        @JvmField
        val a = e_2 { adapter, newCount, oldCount, position ->
            adapter.notifyItemRangeChanged(position, minOf(newCount, oldCount))
            // These calls and the changed call above go straight to RecyclerView. FastAdapter's
            // default notifier goes through FastAdapter's notifyAdapterItemRange methods, which
            // also tell its extensions, and it calls notifyAdapterDataSetChanged for a negative
            // new count.
            if (newCount > oldCount) {
                adapter.notifyItemRangeInserted(position + oldCount, newCount - oldCount)
            } else if (newCount < oldCount) {
                adapter.notifyItemRangeRemoved(position + newCount, oldCount - newCount)
            }
            false
        }
    }
}

/** A list of items. a: replace the items from a position on. */
interface k_2<Item : j_2<out RecyclerView.ViewHolder>> {
    val items: MutableList<Item>
    fun a(items: List<Item>, fromPosition: Int, notifier: e_2?)
    operator fun get(position: Int): Item
    fun size(): Int
}

/** View holder factories by item type. a: register, b: contains. */
interface m_2<F : l_2<out RecyclerView.ViewHolder>> {
    fun a(type: Int, factory: F): Boolean
    fun b(type: Int): Boolean
    fun get(type: Int): F
}

/** Gives identifiers to items that have none. */
interface h_2<T> {
    fun a(items: MutableList<T?>): MutableList<T?>
}
