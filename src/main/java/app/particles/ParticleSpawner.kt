/*
 * Spawn helper that turns point, relative or line positions into concrete points inside a Rect and
 * randomizes values within a variance range.
 */
package app.particles

import android.graphics.Rect
import emission.Position
import emission.VarianceRange
import emitters.BaseEmitter
import java.util.Random

class ParticleSpawner(val emitterConfig: EmitterTimeline, val scale: Float) : BaseEmitter() {

    val random = Random()
    var spawnX: Float = 0f
    var spawnY: Float = 0f

    fun resolvePosition(spawn: Position, rect: Rect): Position.Point {
        spawn.run {
            return when (spawn) {
                is Position.Point -> Position.Point(spawn.x, spawn.y)
                is Position.Relative -> Position.Point(rect.width().toFloat() * spawn.x.toFloat(), rect.height().toFloat() * spawn.y.toFloat())
                is Position.Line -> {
                    // Both line endpoints are resolved recursively, so each end may itself be
                    // relative or another line.
                    val start = resolvePosition(spawn.start, rect)
                    val end = resolvePosition(spawn.end, rect)
                    Position.Point(
                        x = com.applovin.exoplayer2.common.base.e_2.d(end.x, start.x, random.nextFloat(), start.x),
                        y = com.applovin.exoplayer2.common.base.e_2.d(end.y, start.y, random.nextFloat(), start.y)
                    )
                }

            }
        }
    }

    fun randomizeRange(range: VarianceRange): Float {
        return if (range.enabled) {
            // The factor random.nextFloat()*2-1 lies in [-1, 1), so base 10 with variance 0.2
            // gives a value in [8, 12).
            range.run { varianceValue * baseValue * (random.nextFloat() * 2 - 1) + baseValue }
        } else {
            // A disabled range yields 0, not baseValue.
            0f
        }
    }
}
