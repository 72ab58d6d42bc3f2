/*
 * Returns the calling thread's ThreadLocalRandom, avoiding one shared, contended generator.
 */
package random

import app.util.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider: RandomBase() {
	override fun getRandom(): Random = ThreadLocalRandom.current()
}
