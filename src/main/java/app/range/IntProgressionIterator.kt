package app.range

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
class IntProgressionIterator(first: Int, val last: Int, val step: Int) : IntIterator() {
    var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * When empty, next starts at last, so the first nextInt call throws.
     */
    var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Stopping on equality with last means next += step never runs past last, so an end of
        // Int.MAX_VALUE does not overflow.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
