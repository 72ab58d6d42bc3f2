/*
 * Supplies NativeAdListAdapter with two view holders, both inflated from the same home_item card
 * layout. One holder renders HomeUiModel menu items and sends their clicks to onItemClick. The
 * other renders recommended apps. Each recommended app is wrapped in a HomeUiModel of type APP
 * with isAd set, so the same binding can display it, and its clicks go to the base holder's
 * handleClick.
 */
package home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.view.setSingleClickListener
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.binding.ContentCardBindingBase
import app.content.MenuItemType
import app.recommendation2.NativeAdListAdapter
import app.recommendation2.RecommendedAppViewHolder as NativeAppViewHolder
import app.ui.model.HomeUiModel
import buildings.minecraft.pe.free.R
import mini.moon.recommendation.ItemRecommendedApp
import java.util.UUID

class RecommendedAppsAdapter(
    activity: FragmentActivity,
    startPosition: Int,
    adFrequency: Int,
    private val onItemClick: (HomeUiModel) -> Unit
) : NativeAdListAdapter<HomeUiModel, RecyclerView.ViewHolder>(
    activity = activity,
    diffCallback = HomeUiModel.HomeDiffCallback(),
    startPosition = startPosition,
    adFrequency = adFrequency,
    adKey = "home_recommended_apps"
) {
    /**
     * Uses the same layout as menu items, so recommended apps look like ordinary cards.
     */
    override fun createAppViewHolder(parent: ViewGroup): NativeAppViewHolder {
        val binding = DataBindingUtil.inflate<ContentCardBindingBase>(
            LayoutInflater.from(parent.context), R.layout.home_item, parent, false
        )
        return RecommendedAppViewHolder(binding)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ContentCardBindingBase>(
            LayoutInflater.from(parent.context), R.layout.home_item, parent, false
        )
        return HomeItemViewHolder(binding)
    }

    /**
     * The cast only holds if bindItem receives holders made by createItemViewHolder. A
     * RecommendedAppViewHolder here would throw ClassCastException.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, item: HomeUiModel) {
        (holder as HomeItemViewHolder).bind(item, onItemClick)
    }

    class RecommendedAppViewHolder(
        internal val binding: ContentCardBindingBase
    ) : NativeAppViewHolder(binding.root) {
        override fun bind(app: ItemRecommendedApp) {
            super.bind(app)
            // A new random id is made on every bind. The model only feeds this binding and never
            // enters the adapter's diffed list.
            val item = HomeUiModel(
                id = UUID.randomUUID().toString(),
                type = MenuItemType.APP,
                name = app.title,
                thumbnailUrl = app.iconUrl,
                data = app.packageName,
                isAd = true
            )
            
            with(binding) {
                // A spinning CircularProgressDrawable, 5 px stroke and 30 px radius, is set as the
                // icon source. start() begins its animation.
                setIconSource(CircularProgressDrawable(root.context).apply {
                    strokeWidth = 5f
                    centerRadius = 30f
                    setColorSchemeColors(ContextCompat.getColor(context, mini.moon.ads.R.color.primary))
                    start()
                })
                this.item = item
                // Title and background are both tinted with the color that HomeUiModel derives.
                title.setBackgroundColor(item.backgroundColor)
                background.setBackgroundColor(item.backgroundColor)
                // Clicks go to the base holder's handleClick for the app, not to the adapter's
                // onItemClick.
                root.setSingleClickListener { handleClick(app) }
                // Applies pending binding changes now, so a recycled card never shows the previous
                // item for a frame.
                executePendingBindings()
            }
        }
    }

    class HomeItemViewHolder(
        internal val binding: ContentCardBindingBase
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each bind sets a new spinner and a new listener that captures the current item. A
         * recycled view then reports only the item it now shows.
         */
        fun bind(item: HomeUiModel, onItemClick: (HomeUiModel) -> Unit) {
            with(binding) {
                setIconSource(CircularProgressDrawable(root.context).apply {
                    strokeWidth = 5f
                    centerRadius = 30f
                    setColorSchemeColors(ContextCompat.getColor(root.context, mini.moon.ads.R.color.primary))
                    start()
                })
                this.item = item
                title.setBackgroundColor(item.backgroundColor)
                background.setBackgroundColor(item.backgroundColor)
                root.setSingleClickListener { onItemClick(item) }
                executePendingBindings()
            }
        }
    }
}
