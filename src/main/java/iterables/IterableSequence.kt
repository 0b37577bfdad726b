package iterables

/**
 * Adapter for sources when you only have an [Iterable].
 */
class IterableSequence<out T>(val source: Iterable<T>) : Sequence<T> {
    /**
     * Each call asks source for a new iterator, so repeat passes depend on source.
     */
    override fun iterator(): Iterator<T> = source.iterator()
}
