package app.particles.model

import shapes.ParticleShape

/**
 * Adds a ParticleShape to the ParticleSource contract.
 */
interface ShapedParticleSource : ParticleSource {
    val shape: ParticleShape
}
