/*
 * Iterable run of longs from start to last with step 1, handed to LongProgressionIterator; when
 * start is not below the end, last is taken as given.
 */
package app.range

open class LongProgression(start: Long, endInclusive: Long) : Iterable<Long> {

    val first: Long = start

    // Moves the end back onto the progression's step
    val last: Long = if (start < endInclusive) {
        val endRem = (endInclusive % 1L).let { if (it < 0L) it + 1L else it }
        val startRem = (start % 1L).let { if (it < 0L) it + 1L else it }
        // Every remainder modulo 1 is 0, so diff is 0 and last stays endInclusive; for example
        // 2..7 keeps 7.
        val diff = (endRem - startRem) % 1L
        endInclusive - if (diff < 0L) diff + 1L else diff
    } else {
        endInclusive
    }
    val step: Long = 1L

    override fun iterator(): LongIterator = LongProgressionIterator(first, last, step)
}
