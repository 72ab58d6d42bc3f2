// Stand-in for konfetti, which no registry serves: only the members this app calls.
package nl.dionsegijn.konfetti.core.emitter

import java.util.concurrent.TimeUnit

class Emitter(val duration: Long, val timeUnit: TimeUnit) {
    fun perSecond(amount: Int) = EmitterConfig(this, amount)
}

class EmitterConfig(val emitter: Emitter, val perSecond: Int)
