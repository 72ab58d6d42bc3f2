/*
 * Animation listener base that ignores repeats and seals that callback against overriding.
 */
package app.rating2

import android.view.animation.Animation

abstract class BaseAnimationListener : Animation.AnimationListener {

    final override fun onAnimationRepeat(animation: Animation) {
    }
}
