/*
 * Rises linearly from 0 to 1 over the first half, then falls to -0.5 at t=1.
 */
package app.rating2

import android.view.animation.Interpolator

class SymmetricInterpolator : Interpolator {
    override fun getInterpolation(t: Float): Float = if (t < 0.5f) {
        t / 0.5f
    } else {
        1.0f + (t - 0.5f) / 0.5f * -1.5f
    }
}
