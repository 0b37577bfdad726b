package adapter.items

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import o9.l_2
import o9.m_2

/**
 * Keeps a mapping between item types and their ViewHolder factories.
 *
 * @param ItemVHFactory the type of the registered factories
 */
class FactoryRegistry<ItemVHFactory : l_2<out RecyclerView.ViewHolder>> : m_2<ItemVHFactory> {
    //the mapping between types and their viewHolderFactories
    val factories = SparseArray<ItemVHFactory>()
    /**
     * Registers a factory for the given type unless one is already registered.
     *
     * @param factory the factory for the new ViewHolder type
     * @return true if the factory was added
     */
    override fun a(type: Int, factory: ItemVHFactory): Boolean {
        // The first factory registered for a type wins; later ones are ignored and get false.
        if (factories.indexOfKey(type) < 0) {
            factories.put(type, factory)
            return true
        }
        return false
    }

    override fun b(type: Int): Boolean {
        // Checks the key rather than the value, so a type registered with a null factory still
        // counts.
        return factories.indexOfKey(type) >= 0
    }

    override fun get(type: Int): ItemVHFactory {
        // Only meaningful for types already registered; check with b first.
        return factories.get(type)
    }
}
