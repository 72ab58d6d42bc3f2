/*
 * Marks the target view selected only while an animation runs, clearing the flag when it ends.
 */
package app.rating2

import android.view.View
import android.view.animation.Animation

class StarAnimationListener(val target: View) : BaseAnimationListener() {

    override fun onAnimationStart(animation: Animation) {
        target.isSelected = true
    }

    override fun onAnimationEnd(animation: Animation) {
        target.isSelected = false
    }
}
