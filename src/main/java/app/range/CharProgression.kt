/*
 * Yields characters from start through an end adjusted by lastElement, stepping by 1 via
 * CharProgressionIterator.
 */
package app.range

import app.coroutines.lastElement

open class CharProgression(start: Char, endInclusive: Char) : Iterable<Char>{

    val first: Char = start
    val last: Char = lastElement(start.toInt(), endInclusive.toInt(), 1).toChar()
    val step: Int = 1

    override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)

}
