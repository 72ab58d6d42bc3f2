/*
 * Hosts a star rating layout, hands its container to a StarRatingGroup with this view as listener,
 * and records each reported star count.
 */
package mini.moon.common.rate

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import mini.moon.common.R
import app.rating2.StarRatingGroup

class ApplicationRatingBar : LinearLayout, StarRatingGroup.OnRatingChangedListener {

    var onRateListener: (Int.() -> Unit)? = null
    var rating: Float = 0.0f

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0, 0) {
        inflate(context, R.layout.star_group,  this)
        val llRating: ViewGroup = findViewById(R.id.llCustomRating)!!
        StarRatingGroup(llRating).apply {
            listener = this@ApplicationRatingBar
        }
    }

    override fun onRatingChanged(stars: Int) {
        rating = stars.toFloat()
        // The callback runs with the star count as receiver; for example, 4 stars store rating
        // 4.0f and call the callback on 4.
        onRateListener?.let { callback -> stars.callback() }
    }
}
