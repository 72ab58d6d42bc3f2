/*
 * Pairs a fixed duration of 15 with a caller-chosen TimeUnit. Equality and hashing use both
 * fields, so two instances are equal only when their units match.
 */
package app.particles

import java.util.concurrent.TimeUnit

class EmitterDuration(val timeUnit: TimeUnit) {
    val duration: Long = 15

    override fun toString(): String {
        return "Emitter(duration=$duration, timeUnit=$timeUnit)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmitterDuration) {
            return false
        }
        if (duration != other.duration) {
            return false
        }
        return timeUnit == other.timeUnit
    }

    override fun hashCode(): Int {
        return timeUnit.hashCode() + duration.hashCode() * 31
    }
}
