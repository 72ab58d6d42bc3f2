package sequences

/**
 * A sequence whose drop returns a DropSequence, so repeated drops merge their counts.
 */
internal interface DroppableSequence<T> : Sequence<T> {
    fun drop(n: Int): DropSequence<T>
}
