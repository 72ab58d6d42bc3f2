package app.particles.model

import render.ParticleRenderer

/**
 * Contract for objects that expose a ParticleRenderer.
 */
interface ParticleSource {
    val renderer: ParticleRenderer
}
