/*
 * Exposes, as a static Java field, a function that returns its argument unchanged.
 */
package adapter.items

import androidx.recyclerview.widget.RecyclerView
import o9.j_2

interface IdentityFunctions {
    companion object {
        @JvmField
        val identity: (j_2<out RecyclerView.ViewHolder>) -> j_2<out RecyclerView.ViewHolder> = { it }
    }
}
