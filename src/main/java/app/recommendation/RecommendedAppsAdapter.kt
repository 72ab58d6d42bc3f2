/*
 * Renders recommended apps in a RecyclerView, with the item layout chosen at construction. As a
 * ListAdapter it diffs each submitted list on a background thread using DIFF_CALLBACK. It then
 * binds each row's title, description, rate and size, and loads two images with Glide. Taps on the
 * row or its download controls go to AppViewHolder.onDownloadClick, which passes the package name
 * to TrackingHelper and logs a click event.
 */
package app.recommendation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.TrackingHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import mini.moon.recommendation.ItemRecommendedApp
import mini.moon.recommendation.R

/**
 * JvmOverloads adds a no-argument constructor for Java callers that uses item_recommended_app.
 */
class RecommendedAppsAdapter @JvmOverloads constructor(
    @LayoutRes private val layoutRes: Int = R.layout.item_recommended_app
) :
    ListAdapter<ItemRecommendedApp, RecommendedAppsAdapter.AppViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return AppViewHolder(view)
    }

    public override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val item = getItem(position)

        holder.itemView.findViewById<TextView>(R.id.textAppTitle).text = item.title
        holder.itemView.findViewById<TextView>(R.id.textDescription).text = item.description
        // rate is shown through toString, so its format is whatever that type prints.
        holder.itemView.findViewById<TextView>(R.id.textRate).text = item.rate.toString()
        holder.itemView.findViewById<TextView>(R.id.textSize).text = item.size

        // A failed load shows ic_error_image; the icon and the cover are requested independently.
        Glide.with(holder.itemView)
                .applyDefaultRequestOptions(RequestOptions().error(R.drawable.ic_error_image))
                .load(item.iconUrl)
                .into(holder.itemView.findViewById<ImageView>(R.id.imageAvatar))
        Glide.with(holder.itemView)
                .applyDefaultRequestOptions(RequestOptions().error(R.drawable.ic_error_image))
                .load(item.coverUrl)
                .into(holder.itemView.findViewById<ImageView>(R.id.imageCover))

        // The whole row and both download controls trigger the same action with the item bound
        // here.
        holder.itemView.setOnClickListener { holder.onDownloadClick(item) }
        // Optional in the layout, hence the safe call; imageDownload below has no such guard and
        // must exist in any layout passed in.
        holder.itemView.findViewById<View>(R.id.buttonDownload)?.setOnClickListener {
            holder.onDownloadClick(
                    item)
        }
        holder.itemView.findViewById<ImageView>(R.id.imageDownload)
                .setOnClickListener { holder.onDownloadClick(item) }
    }

    class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun onDownloadClick(item: ItemRecommendedApp) {
            TrackingHelper.openPlayStore(itemView.context, item.packageName)
            TrackingHelper.trackEvent(itemView.context,
                       "event_click_download_more_app",
                       hashMapOf("package_name" to item.packageName))
        }
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ItemRecommendedApp> = object : DiffUtil.ItemCallback<ItemRecommendedApp>() {

            override fun areItemsTheSame(oldItem: ItemRecommendedApp, newItem: ItemRecommendedApp): Boolean {
                // Identity is these five fields, not packageName or coverUrl; for example, an
                // edited description makes the differ treat the row as removed and reinserted
                // rather than changed.
                return oldItem.title == newItem.title
                        && oldItem.iconUrl == newItem.iconUrl
                        && oldItem.description == newItem.description
                        && oldItem.rate == newItem.rate
                        && oldItem.size == newItem.size
            }

            override fun areContentsTheSame(oldItem: ItemRecommendedApp, newItem: ItemRecommendedApp): Boolean {
                return oldItem == newItem
            }
        }
    }
}
