package app.range

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Long`.
 * @property step the number by which the value is incremented on each step.
 */
class LongProgressionIterator(first: Long, val last: Long, val step: Long) : LongIterator() {
    /**
     * When empty, next starts at last, so the first nextLong call throws.
     */
    var hasNext: Boolean = if (step > 0) first <= last else first >= last
    var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // Stopping on equality with last means next += step never runs past last, so an end of
        // Long.MAX_VALUE does not overflow.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
