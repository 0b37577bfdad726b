package adapter.items

import java.util.concurrent.atomic.AtomicLong
import o9.h_2
import o9.i_2

/**
 * Assigns a unique negative value to the identifier of every item
 * whose identifier is still unset (-1).
 */
class NegativeIdAssigner<Identifiable : i_2> : h_2<Any> {
    //the current id
    val idCounter = AtomicLong(-2)
    override fun a(items: MutableList<Any?>): MutableList<Any?> {
        val size = items.size
        // The counter starts at -2 and is decremented before use, so the first id given is -3 and
        // later ones keep falling. No id given here is ever -1, the "unset" mark.
        for (i in 0 until size) {
            // Every element must implement i_2; anything else makes this cast throw.
            val item = items[i] as i_2
            if (item.a() == -1L) {
                item.b(idCounter.decrementAndGet())
            }
        }
        return items
    }
}
