package app.animation

import android.view.View
import android.view.animation.ScaleAnimation
import app.rating2.StarAnimationListener
import app.rating2.SymmetricInterpolator

/**
 * A star's entrance: it grows, overshoots and settles, and shows selected while it does.
 */
class StarEntranceAnimation(val star: View) : Runnable {
    override fun run() {
        val animation = ScaleAnimation(1f, 1.3f, 1f, 1.3f, star.width / 2f, star.height / 2f)
        animation.duration = 400
        animation.interpolator = SymmetricInterpolator()
        animation.setAnimationListener(StarAnimationListener(star))
        star.startAnimation(animation)
    }
}
