package util.range

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
class IntProgressionIterator(first: Int, private val end: Int, private val step: Int) : IntIterator() {
    /**
     * Empty when first is already past end in the step's direction, e.g. first 5, end 3, step 1.
     */
    private var hasMore = if (step > 0) first <= end else first >= end
    private var next = if (hasMore) first else end

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val value = next
        // end is returned once. A further call, or any call on an empty progression where next was
        // set to end, throws.
        if (value == end) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value
    }
}
