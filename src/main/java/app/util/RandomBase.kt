package app.util

import java.util.Random

/**
 * Implements both RandomSource methods by forwarding to the java.util.Random that subclasses
 * supply through getRandom; both overrides are final.
 */
abstract class RandomBase : RandomSource() {
    final override fun nextInt2(): Int {
        return getRandom().nextInt()
    }

    final override fun nextBoundedInt(bound: Int): Int {
        return getRandom().nextInt(bound)
    }

    abstract fun getRandom(): Random
}
