/*
 * Turns the children of a view group tagged "rate" into clickable stars, giving each star its
 * index as view id and staggering their entrance animations. A click selects that star and every
 * star before it, then reports a 1-based rating to the listener.
 */
package app.rating2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.animation.StarEntranceAnimation
import mini.moon.common.R

class StarRatingGroup(group: ViewGroup) : View.OnClickListener {
    val stars: MutableList<View> = ArrayList()
    var listener: OnRatingChangedListener? = null

    init {
        val childCount = group.childCount
        var delay = 0
        for (index in 0 until childCount) {
            val child = group.getChildAt(index)
            val isStar = "rate" == child.tag
            if (isStar) {
                if (child is ImageView) {
                    child.setImageResource(R.drawable.bg_start_selector)
                }
                // onClick compares against this position-based id; untagged children keep their
                // own ids.
                child.id = stars.size
                child.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                child.isSelected = false
                child.setOnClickListener(this)
                stars.add(child)
                child.postDelayed(StarEntranceAnimation(child), delay.toLong())
                // Stars start 100 ms apart, so the third star's animation is posted at 200 ms.
                delay += 100
            }
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        for (index in stars.indices) {
            stars[index].clearAnimation()
            // Clicking the third star (id 2) selects indices 0 to 2 and reports rating 3.
            stars[index].isSelected = index <= id
        }

        if (listener != null) {
            listener!!.onRatingChanged(id + 1)
        }
    }

    interface OnRatingChangedListener {
        fun onRatingChanged(rating: Int)
    }
}
