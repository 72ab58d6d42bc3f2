/*
 * Abstract source of random ints: full-range values and values bounded to [0, bound).
 * RandomDelegate has no state and forwards each call to sharedInstance, the platform generator
 * from PlatformSupport. This makes defaultInstance a serializable handle whose deserialized copies
 * still use the shared generator.
 */
package app.util

import java.io.Serializable
import platform.PlatformSupport

abstract class RandomSource {
    /**
     * 4 bytes random generator
     */
    public abstract fun nextInt2(): Int
    /**
     * Return random at [0..bound)
     */
    public abstract fun nextBoundedInt(bound: Int): Int

    class RandomDelegate(dummy: Int) : RandomSource(), Serializable {
        override fun nextInt2(): Int {
            return sharedInstance.nextInt2()
        }

        override fun nextBoundedInt(bound: Int): Int {
            return sharedInstance.nextBoundedInt(bound)
        }
    }

    companion object {
        /**
         * defaultInstance is created before sharedInstance, but it reads sharedInstance only when
         * called, so this order is safe.
         */
        @JvmField
        val defaultInstance: RandomDelegate = RandomDelegate(0)
        /**
         * Platform generator that [defaultInstance] delegates to.
         */
        @JvmField
        val sharedInstance: RandomSource = PlatformSupport.implementations.defaultRandom()
    }
}
