/*
 * Closed integer range over IntProgression with step 1, where emptiness means first above last and
 * all empty ranges compare and hash alike.
 */
package app.range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    companion object {
        val EMPTY = IntRange(1, 0)
    }

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean {
        return other is IntRange &&
                (isEmpty() && other.isEmpty() ||
                        first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // A non-empty range such as 1..3 hashes to 31*1+3 = 34.
        return if (isEmpty()) -1 else (31 * first + last)
    }

    override fun toString(): String = "$first..$last"
}
