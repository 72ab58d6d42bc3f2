/*
 * Fills a vertical recommended-app row: super.bind logs the view, then the text fields, icon and
 * cover are set, and Glide shows an error drawable if an image fails to load. A positive
 * bannerHeight resizes the cover card's width. The row, its download image and an optional
 * download button all call handleClick.
 */
package app.recommendation2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import mini.moon.recommendation.ItemRecommendedApp
import mini.moon.recommendation.R

/**
 * A bannerHeight that is null or not positive leaves the cover at its layout width.
 */
class VerticalAppViewHolder(
    itemView: View,
    private val bannerHeight: Int?
) : RecommendedAppViewHolder(itemView) {

    override fun bind(app: ItemRecommendedApp) {
        super.bind(app)
        itemView.findViewById<TextView>(R.id.textAppTitle)!!.text = app.title
        itemView.findViewById<TextView>(R.id.textDescription)!!.text = app.description
        itemView.findViewById<TextView>(R.id.textRate)!!.text = app.rate.toString()
        itemView.findViewById<TextView>(R.id.textSize)!!.text = app.size

        Glide.with(itemView)
            .apply { applyDefaultRequestOptions(com.bumptech.glide.request.RequestOptions().error(R.drawable.ic_error_image)) }
            .load(app.iconUrl)
            .into(itemView.findViewById<ImageView>(R.id.imageAvatar)!!)

        Glide.with(itemView)
            .apply { applyDefaultRequestOptions(com.bumptech.glide.request.RequestOptions().error(R.drawable.ic_error_image)) }
            .load(app.coverUrl)
            .into(itemView.findViewById<ImageView>(R.id.imageCover)!!)

        // Cover keeps the 1024x500 aspect ratio for the given height in dp
        bannerHeight?.takeIf { it > 0 }?.let { height ->
            val cardCover = itemView.findViewById<CardView>(R.id.cardCover)!!
            // Integer math: a height of 100 gives 102400 / 500 = 204 with the fraction dropped,
            // and a display density of 2.0 then makes the width 408 pixels.
            val coverWidth = (height * 1024 / 500)
            cardCover.layoutParams = cardCover.layoutParams.apply {
                this.width = (coverWidth * context.resources.displayMetrics.density).toInt()
            }
        }

        itemView.setOnClickListener { handleClick(app) }
        // Only the download button may be absent; the other views use !!, so a missing one throws.
        itemView.findViewById<View>(R.id.buttonDownload)?.setOnClickListener { handleClick(app) }
        itemView.findViewById<ImageView>(R.id.imageDownload)!!.setOnClickListener { handleClick(app) }
    }
}
