/*
 * Abstract base holding an optional adapter that subclasses notify after changing items.
 */
package adapter.items

import androidx.recyclerview.widget.RecyclerView
import o9.b_2
import o9.j_2
import o9.k_2

open abstract class BaseItemList<Item : j_2<out RecyclerView.ViewHolder>> : k_2<Item> {

    var adapter: b_2<Item>? = null

}
