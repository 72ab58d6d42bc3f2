/*
 * Walks a char progression by integer codes, adding step until the code equals last; hasNext
 * starts false when start lies past last in step's direction.
 */
package app.range

import java.util.NoSuchElementException

class CharProgressionIterator(start: Char, val last: Char, val step: Int) : CharIterator() {

    var hasNext: Boolean = if (step > 0) start <= last else start >= last
    var next = if (hasNext) start.toInt() else last.toInt()

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Reaching last ends iteration; another call after that, or any call on an empty
        // progression, throws.
        if (value == last.toInt()) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
