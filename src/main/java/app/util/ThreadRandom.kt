package app.util

import java.util.Random

/**
 * RandomSource that takes its generator from [storage].
 */
class ThreadRandom : RandomBase() {
    val storage = ImplStorage()
    /**
     * Nothing is cached here; every draw goes back to storage for its generator.
     */
    override fun getRandom(): Random {
        return storage.get()
    }
}
