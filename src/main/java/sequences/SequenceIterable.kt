package sequences

import oa.b_2

/**
 * Adapts b_2 to Iterable; each iterator() call asks the wrapped sequence for a new iterator.
 */
class SequenceIterable(sequence: b_2) : Iterable<Any> {
    private val sequence: Sequence<Any> = sequence

    override fun iterator(): Iterator<Any> {
        return sequence.iterator()
    }

}
