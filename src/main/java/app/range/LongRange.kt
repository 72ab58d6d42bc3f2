/*
 * Closed long range adding membership, equality and a text form to LongProgression; all empty
 * ranges (first above last) equal one another and hash to -1.
 */
package app.range

class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive) {

    companion object {
        val EMPTY = LongRange(1L, 0L)
    }

    operator fun contains(value: Long): Boolean = first <= value && value <= last

    // All empty ranges are equal
    override fun equals(other: Any?): Boolean {
        return other is LongRange &&
                (first > last && other.first > other.last ||
                        first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // Folds each 64-bit bound's high half into its low half before combining, so 1..3 gives
        // 31*1+3 = 34.
        return if (first > last) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()
    }

    override fun toString(): String = "$first..$last"
}
