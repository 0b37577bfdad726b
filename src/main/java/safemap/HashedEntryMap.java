/*
 * Adds a HashMap index from key to node on top of the linked entry list. Lookups and membership
 * checks become hash lookups instead of a walk from the head, while insertion order and
 * removal-safe iteration still come from the base class.
 */
package safemap;

import java.util.HashMap;

public class HashedEntryMap<K, V> extends LinkedEntryMap<K, V> {
    /**
     * Must hold exactly the nodes currently linked in the list; put and remove keep the two in
     * step.
     */
    public HashMap<K, LinkedEntryMap.Node<K, V>> mHashMap = new HashMap<>();

    public boolean contains(K k) {
        return this.mHashMap.containsKey(k);
    }

    @Override // safemap.LinkedEntryMap
    public LinkedEntryMap.Node<K, V> findNode(K k) {
        return this.mHashMap.get(k);
    }

    @Override // safemap.LinkedEntryMap
    public V put(K k, V v) {
        // An existing key is not overwritten; its current value is returned and the stored entry
        // stays as it was.
        LinkedEntryMap.Node<K, V> node = this.mHashMap.get(k);
        if (node != null) {
            return node.value;
        }
        this.mHashMap.put(k, addNode(k, v));
        return null;
    }

    @Override // safemap.LinkedEntryMap
    public V remove(K k) {
        // The base remove finds the node through the overridden findNode, so the index entry has
        // to be dropped only afterwards. Removing it first would make the lookup fail and leave
        // the node linked.
        V v = (V) super.remove(k);
        this.mHashMap.remove(k);
        return v;
    }
}
