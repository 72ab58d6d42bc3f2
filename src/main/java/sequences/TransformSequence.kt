package sequences

import oa.b_2
import oa.m_2

/**
 * Lazily applies the transformer to each element as next is called; the generic casts are
 * unchecked, so wrong element types surface only during iteration.
 */
internal class TransformSequence<T, R>(
    sequence: b_2,
    transformer: m_2
) : Sequence<R> {
    @Suppress("UNCHECKED_CAST")
    private val sequence = sequence as Sequence<T>

    @Suppress("UNCHECKED_CAST")
    private val transformer = transformer as (T) -> R

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next() = transformer(iterator.next())

        override fun hasNext() = iterator.hasNext()
    }
}
