package app.particles

import java.util.concurrent.TimeUnit

class EmitterTimeline(emitterDuration: EmitterDuration) {
    /**
     * For example, 15 with SECONDS becomes 15000 milliseconds.
     */
    var durationMillis = TimeUnit.MILLISECONDS.convert(emitterDuration.duration, emitterDuration.timeUnit)
    var speed: Float = 0f
}
