/*
 * Shows a two-column pack list in a RecyclerView, turning ListItem headers and category entries
 * into cards and letting the NativeAdListAdapter base place recommended-app cards among them. The
 * base asks itemViewTypeOf for a view type, then createItemViewHolder or createAppViewHolder for a
 * holder, and then bindItem or AppHolder.bind fills it. Category clicks go to the onItemClick
 * lambda passed in, while recommended-app clicks go to the base's handleClick.
 */
package app.packs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardBinding
import app.binding.TextOnlyBindingBase
import app.recommendation2.NativeAdListAdapter
import app.recommendation2.RecommendedAppViewHolder
import app.view.loadImage
import app.view.setSingleClickListener
import buildings.minecraft.pe.free.R
import mini.moon.recommendation.ItemRecommendedApp
import app.ui.model.CategoryUiModel
import app.ui.model.ListItem
import java.util.UUID

/**
 * startPosition and adFrequency go unchanged to the base, together with the diff callback and the
 * "packs_recommended_apps" tag; PacksFragment takes both from its settings.
 */
class PackAdapter(
    activity: FragmentActivity,
    startPosition: Int,
    adFrequency: Int,
    private val onItemClick: (CategoryUiModel) -> Unit,
) : NativeAdListAdapter<ListItem, RecyclerView.ViewHolder>(activity, ListItem.ListItemDiffCallback(), startPosition, adFrequency, "packs_recommended_apps") {

    class CategoryHolder(
        val binding: ItemCardBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    class AppHolder(
        val binding: ItemCardBinding
    ) : RecommendedAppViewHolder(binding.root) {

        /**
         * Each bind builds a fresh CategoryUiModel with a new random id and isAdvanced set to
         * true, so an app card reuses the category card layout and its bindings.
         */
        override fun bind(app: ItemRecommendedApp) {
            super.bind(app)

            val uiModel = CategoryUiModel(
                id = UUID.randomUUID().toString(),
                name = app.title,
                isAdvanced = true,
                appIconUrl = app.iconUrl,
            )
            binding.setModel(uiModel)
            binding.overlay.setBackgroundColor(uiModel.backgroundColor)
            // With a null icon URL nothing is loaded and ivAppIcon is left as it is.
            uiModel.appIconUrl?.let { url ->
                binding.ivAppIcon.loadImage(url, null)
            }
            itemView.setSingleClickListener {
                handleClick(app)
            }
            // Runs the pending bindings now instead of on the next frame, so a recycled view shows
            // the new model before it is laid out.
            binding.executePendingBindings()
        }
    }

    class PackHeaderHolder(
        val binding: TextOnlyBindingBase,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any item that is not a ListItem.Header gets TYPE_ITEM, including values that are not
     * ListItems at all.
     */
    override fun itemViewTypeOf(item: Any): Int {
        return when (item) {
            is ListItem.Header -> TYPE_HEADER
            else -> TYPE_ITEM
        }
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            PackHeaderHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.pack_header_item, parent, false
                )
            )
        } else {
            CategoryHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.category_item,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Uses the same category_item layout as CategoryHolder, so recommended apps appear as category
     * cards.
     */
    override fun createAppViewHolder(parent: ViewGroup): RecommendedAppViewHolder {
        return AppHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.category_item,
                parent,
                false
            )
        )
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: ListItem,
    ) {
        if (holder is PackHeaderHolder) {
            // If a holder is paired with the wrong kind of item, it is left unbound instead of
            // failing on the cast.
            val headerItem = item as? ListItem.Header ?: return
            val binding = holder.binding
            binding.item = headerItem
            binding.executePendingBindings()
        } else if (holder is CategoryHolder){
            val itemEntry = item as? ListItem.Item ?: return
            val model = itemEntry.value
            val binding = holder.binding
            binding.setModel(model)
            binding.overlay.setBackgroundColor(model.backgroundColor)
            model.appIconUrl?.let { url ->
                binding.ivAppIcon.loadImage(url, null)
            }
            // The click passes the bound model itself, so PacksFragment sees its isAd, isAdvanced
            // and isPremium flags as they were at bind time.
            holder.itemView.setSingleClickListener {
                onItemClick(model)
            }
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * PacksFragment's span lookup gives this type the whole row.
         */
        const val TYPE_HEADER = 101
        private const val TYPE_ITEM = 102
    }
}
