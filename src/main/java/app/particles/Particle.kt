/*
 * Mutable per-particle state: layer, sizes, shape and fade timings are fixed, while motion,
 * rotation, alpha (255) and alive start at default values.
 */
package app.particles

import geometry.Shape
import geometry.Vector

class Particle(var position: Vector, val layer: Int, val startSize: Float, val endSize: Float, val shape: Shape, var birthTime: Long, val fades: Boolean, var acceleration: Vector, var spin: Float, val fadeInDuration: Float, val fadeOutDuration: Float, val maxSize: Float) {
    var frameIndex = 0
    var velocity = Vector(0f, 0f)
    var size: Float = startSize
    var rotation: Float = 0f
    var rotationSpeed: Float = 0f
    var frameRate: Float = 60f
    var gravity = Vector(0f, 0.02f)
    var alpha = 255
    var alive = true
}
