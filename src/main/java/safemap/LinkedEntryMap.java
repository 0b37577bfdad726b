/*
 * Keeps entries in insertion order in a doubly linked list whose iterators survive removals. put
 * appends a node at the tail unless the key already exists, and findNode walks from the head
 * comparing keys. Before remove unlinks a node, it tells every registered iterator so each can
 * step past it. Iterators from iterator() and supportedIterator() register in a weak map, so they
 * stop being notified once no longer referenced. Subclasses replace findNode to speed up lookup.
 */
package safemap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap<K, V> implements Iterable<Map.Entry<K, V>> {
    // Live iterators that must be told about removed nodes
    public WeakHashMap<RemovalListener<K, V>, Boolean> observers = new WeakHashMap<>();
    /**
     * Null exactly when head is null, i.e. when the map is empty.
     */
    public Node<K, V> tail;
    public Node<K, V> head = null;
    public int size = 0;

    /**
     * Called by remove before the node is unlinked, so the node's prev and next still point at its
     * neighbours.
     */
    public interface RemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    /**
     * Walks from start to end inclusive, stepping with nextNode. start is the next node to return,
     * and null means the iteration is exhausted.
     */
    public static abstract class LinkedIterator<K, V> implements Iterator, RemovalListener<K, V> {
        public Node<K, V> end;
        public Node<K, V> start;

        public abstract Node<K, V> nextNode(Node<K, V> node);

        // Step used to move the end bound off a removed node
        public abstract Node<K, V> skipNode(Node<K, V> node);

        public LinkedIterator(Node<K, V> node, Node<K, V> node2) {
            this.end = node2;
            this.start = node;
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            return this.start != null;
        }

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            // The only node left to visit is going away, so the iteration ends.
            if (this.end == node && node == this.start) {
                this.start = null;
                this.end = null;
            }
            // The end bound moves one step back toward start so the walk still stops at a linked
            // node. For example, ascending over A,B,C with end C: removing C makes end B.
            if (this.end == node) {
                this.end = skipNode(this.end);
            }
            // If start is removed it advances to its neighbour, unless it was also the end. For
            // example, with start B and end C, removing B makes start C.
            if (this.start == node) {
                Node<K, V> node2 = this.start;
                if (node2 == this.end || this.end == null) {
                    node = null;
                } else {
                    node = nextNode(node2);
                }
                this.start = node;
            }
        }

        @Override // java.util.Iterator
        public Object next() {
            Node<K, V> node = this.start;
            // Returning the end node (or having no end) clears start, which makes hasNext false on
            // the next check.
            this.start = node != this.end && this.end != null ? nextNode(node) : null;
            return node;
        }
    }

    /**
     * Runs head to tail via next; a removed end bound is pulled back via prev.
     */
    public static class AscendingIterator<K, V> extends LinkedIterator<K, V> {
        public AscendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override // safemap.LinkedEntryMap.LinkedIterator
        public Node<K, V> skipNode(Node<K, V> node) {
            return ((Node) node).prev;
        }

        @Override // safemap.LinkedEntryMap.LinkedIterator
        public Node<K, V> nextNode(Node<K, V> node) {
            return ((Node) node).next;
        }
    }

    /**
     * Runs from the start node toward the head via prev; a removed end bound is pulled forward via
     * next.
     */
    public static class DescendingIterator<K, V> extends LinkedIterator<K, V> {
        public DescendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override // safemap.LinkedEntryMap.LinkedIterator
        public Node<K, V> skipNode(Node<K, V> node) {
            return ((Node) node).next;
        }

        @Override // safemap.LinkedEntryMap.LinkedIterator
        public Node<K, V> nextNode(Node<K, V> node) {
            return ((Node) node).prev;
        }
    }

    /**
     * Has no fixed end bound, so it also visits nodes appended after it was created. beforeStart
     * means the next call returns the current head.
     */
    public class SupportIterator implements Iterator, RemovalListener<K, V> {
        public Node<K, V> current;
        public boolean beforeStart = true;

        public SupportIterator() {
        }

        @Override
        public void onNodeRemoved(Node<K, V> node) {
            Node<K, V> current = this.current;
            if (node == current) {
                // Stepping back to the removed node's predecessor makes the next call land on the
                // node that followed it. Removing the head sets beforeStart, so next restarts at
                // the new head. For example, with A,B,C and current A removed, next returns B.
                this.beforeStart = (this.current = current.prev) == null;
            }
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            if (this.beforeStart) {
                return LinkedEntryMap.this.head != null;
            }
            Node<K, V> node = this.current;
            if (node == null || node.next == null) {
                return false;
            }
            return true;
        }

        @Override // java.util.Iterator
        public Object next() {
            if (this.beforeStart) {
                this.beforeStart = false;
                this.current = LinkedEntryMap.this.head;
            } else {
                // After exhaustion current stays null, so further calls keep returning null.
                this.current = this.current != null ? ((Node) this.current).next : null;
            }
            return this.current;
        }
    }

    /**
     * Entry whose value cannot be changed in place; setValue always throws. equals and hashCode
     * call methods on key and value, so both must be non-null.
     */
    public static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        public final V value;

        public Node(K k, V v) {
            this.key = k;
            this.value = v;
        }

        @Override // java.util.Map.Entry
        public K getKey() {
            return this.key;
        }

        @Override // java.util.Map.Entry
        public V getValue() {
            return this.value;
        }

        @Override // java.util.Map.Entry
        public V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            if (!this.key.equals(node.key) || !this.value.equals(node.value)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // XOR of key and value hashes, the same formula java.util.Map.Entry specifies.
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override // java.lang.Object
        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    /**
     * Registering in observers is what lets remove keep this iterator positioned correctly.
     */
    public SupportIterator supportedIterator() {
        WeakHashMap<RemovalListener<K, V>, Boolean> weakHashMap = this.observers;
        SupportIterator supportIterator = new SupportIterator();
        weakHashMap.put(supportIterator, false);
        return supportIterator;
    }

    @Override // java.lang.Iterable
    public Iterator<Map.Entry<K, V>> iterator() {
        WeakHashMap<RemovalListener<K, V>, Boolean> weakHashMap = this.observers;
        // Bounds are fixed to head and tail at creation, so nodes appended later are not visited.
        AscendingIterator ascendingIterator = new AscendingIterator(this.head, this.tail);
        weakHashMap.put(ascendingIterator, false);
        return ascendingIterator;
    }

    /**
     * Never replaces a value: an existing key returns its current value, and a new key is appended
     * and returns null.
     */
    public V put(K k, V v) {
        Node<K, V> findNode = findNode(k);
        if (findNode != null) {
            return (V) findNode.value;
        }
        addNode(k, v);
        return null;
    }

    public Node<K, V> findNode(K k) {
        Node<K, V> node = this.head;
        // Linear scan comparing with the stored key's equals. A null k simply finds nothing.
        while (node != null && !node.key.equals(k)) {
            node = node.next;
        }
        return node;
    }

    /**
     * Appends without checking for duplicate keys; callers must check first, as put does.
     */
    public Node<K, V> addNode(K k, V v) {
        Node<K, V> node = new Node<>(k, v);
        this.size++;
        Node<K, V> node2 = this.tail;
        if (node2 == null) {
            this.head = node;
            this.tail = node;
        } else {
            node2.next = node;
            node.prev = this.tail;
            this.tail = node;
        }
        return node;
    }

    public V remove(K k) {
        Node<K, V> findNode = findNode(k);
        if (findNode == null) {
            return null;
        }
        this.size--;
        // Listeners are notified before any links change, because their adjustments read the
        // removed node's prev and next.
        if (!this.observers.isEmpty()) {
            for (RemovalListener<K, V> removalListener : this.observers.keySet()) {
                removalListener.onNodeRemoved(findNode);
            }
        }
        // Removing the head moves head to the next node, and removing the tail moves tail to the
        // previous node. Removing the only node sets both to null.
        Node<K, V> node = findNode.prev;
        if (node != null) {
            node.next = findNode.next;
        } else {
            this.head = findNode.next;
        }
        Node<K, V> node2 = findNode.next;
        if (node2 != null) {
            node2.prev = node;
        } else {
            this.tail = node;
        }
        // Clearing the removed node's links keeps a stale reference from reaching back into the
        // list.
        findNode.next = null;
        findNode.prev = null;
        return (V) findNode.value;
    }

    /**
     * Equal only when sizes match and entries match pairwise in iteration order. So {a=1,b=2}
     * differs from {b=2,a=1}.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedEntryMap)) {
            return false;
        }
        LinkedEntryMap linkedEntryMap = (LinkedEntryMap) obj;
        if (this.size != linkedEntryMap.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator<Map.Entry<K, V>> it2 = linkedEntryMap.iterator();
        while (true) {
            LinkedIterator linkedIterator = (LinkedIterator) it;
            if (!linkedIterator.hasNext()) {
                return !linkedIterator.hasNext() && !((LinkedIterator) it2).hasNext();
            }
            LinkedIterator linkedIterator2 = (LinkedIterator) it2;
            if (!linkedIterator2.hasNext()) {
                return false;
            }
            Map.Entry entry = (Map.Entry) linkedIterator.next();
            Object next = linkedIterator2.next();
            if (entry == null && next != null) {
                return false;
            }
            if (entry != null && !entry.equals(next)) {
                return false;
            }
        }
    }

    @Override // java.lang.Object
    public int hashCode() {
        int i = 0;
        Iterator<Map.Entry<K, V>> it = iterator();
        while (true) {
            LinkedIterator linkedIterator = (LinkedIterator) it;
            if (!linkedIterator.hasNext()) {
                return i;
            }
            i += linkedIterator.next().hashCode();
        }
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (true) {
            LinkedIterator linkedIterator = (LinkedIterator) it;
            if (linkedIterator.hasNext()) {
                sb.append(linkedIterator.next().toString());
                if (linkedIterator.hasNext()) {
                    sb.append(", ");
                }
            } else {
                sb.append("]");
                return sb.toString();
            }
        }
    }
}
