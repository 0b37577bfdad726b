/*
 * Holds items in a replaceable mutable list and reports each replacement to any attached adapter.
 */
package adapter.items

import androidx.recyclerview.widget.RecyclerView
import o9.e_2
import o9.j_2

open class ItemList<Item : j_2<out RecyclerView.ViewHolder>>(var _items: MutableList<Item> = ArrayList()) : BaseItemList<Item>() {

    override val items: MutableList<Item>
        get() = _items

    override fun a(items: List<Item>, fromPosition: Int, notifier: e_2?) {
        val oldSize = this.items.size
        // When the caller passes the backing list itself, the copy is skipped, because clear()
        // would otherwise empty that list before addAll.
        if (items !== this.items) {
            if (this.items.isNotEmpty()) {
                this.items.clear()
            }
            this.items.addAll(items)
        }

        // oldSize, read before clearing, goes to the notifier with the new size; without an
        // adapter nothing is reported, and a null notifier falls back to e_2.a.
        adapter?.apply { (notifier ?: e_2.a).a(this, items.size, oldSize, fromPosition) }
    }

    override operator fun get(position: Int): Item {
        return items[position]
    }

    override fun size(): Int = items.size
}
