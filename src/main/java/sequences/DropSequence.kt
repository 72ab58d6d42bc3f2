/*
 * Lazily skips the first count elements of a wrapped sequence, with each iterator doing its
 * skipping on the first hasNext or next call; chained drops merge into one DropSequence.
 */
package sequences

internal class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, DroppableSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): DropSequence<T> {
        val newCount = count + n
        // Count 3 dropped by 2 gives count 5 over the same base; if the sum overflows to a
        // negative number, this sequence is wrapped instead.
        return if (newCount < 0) DropSequence(this, n) else DropSequence(sequence, newCount)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var left = count

        override fun hasNext(): Boolean {
            // Skip the dropped elements before the first read
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.hasNext()
        }

        // Skips here too, so callers that never call hasNext still drop elements.
        override fun next(): T {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.next()
        }
    }
}
