package sequences

/**
 * Every iterator() call returns the same iterator, so the sequence can be walked only once.
 */
class IteratorSequence(private val iterator: Iterator<Any>) : Sequence<Any> {
    override fun iterator(): Iterator<Any> {
        return iterator
    }
}
