/*
 * Adds membership tests, value equality and a text form to a char progression, with every empty
 * range (first after last) equal to every other.
 */
package app.range

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {

    companion object {
        /**
         * Built with start code 1 above end code 0.
         */
        val EMPTY = CharRange(1.toChar(), 0.toChar())
    }

    operator fun contains(c: Char): Boolean = first <= c && c <= last

    // All empty ranges are equal
    override fun equals(other: Any?): Boolean {
        return other is CharRange &&
                ((first > last && other.first > other.last) ||
                        (first == other.first && last == other.last))
    }

    override fun hashCode(): Int {
        // Every empty range hashes to -1 to match equals; 'a'..'c' gives 31*97+99 = 3106.
        return if (first > last) -1 else (31 * first.toInt() + last.toInt())
    }

    override fun toString(): String = "$first..$last"
}
