/*
 * Builds the two kinds of card in the content grid: content items and the recommended-app entries
 * handled by the NativeAdListAdapter base class, which receives startPosition, adFrequency and the
 * "skins_recommended_apps" key. Both view holder factories inflate the same content_list_item
 * layout, so recommended apps look like ordinary content cards. Content cards report taps through
 * onItemClick, while recommended cards bind a throwaway ContentUiModel and send taps to
 * handleClick. When fullWidth is set, every card is stretched to the width its parent gives it.
 */
package contentlist

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.view.setSingleClickListener
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemContentBinding
import app.recommendation2.NativeAdListAdapter
import app.recommendation2.RecommendedAppViewHolder
import buildings.minecraft.pe.free.R
import mini.moon.recommendation.ItemRecommendedApp
import mini.tools.minecraftbuildings.presentation.model.ContentUiModel
import java.util.UUID
import kotlin.random.Random

class ContentListAdapter(
    activity: FragmentActivity,
    startPosition: Int,
    adFrequency: Int,
    val fullWidth: Boolean,
    val onItemClick: (ContentUiModel) -> Unit,
) : NativeAdListAdapter<ContentUiModel, RecyclerView.ViewHolder>(
    activity = activity,
    diffCallback = ContentUiModel.DiffCallback(),
    startPosition = startPosition,
    adFrequency = adFrequency,
    adKey = "skins_recommended_apps",
) {

    /**
     * Builds holders for content rows; bindItem expects exactly this ContentViewHolder type.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemContentBinding =
            DataBindingUtil.inflate(inflater, R.layout.content_list_item, parent, false, null)
        // With fullWidth the card fills its parent and the container switches to MATCH_CONSTRAINT,
        // so its width is set by its constraints instead of the value in the layout.
        if (fullWidth) {
            val cardLayoutParams = binding.cardView.layoutParams
            cardLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.cardView.layoutParams = cardLayoutParams

            // The cast assumes rlContainer sits inside a ConstraintLayout; any other parent makes
            // it throw ClassCastException.
            val rootLayoutParams = binding.rlContainer.layoutParams as ConstraintLayout.LayoutParams
            rootLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            binding.rlContainer.layoutParams = rootLayoutParams
        }
        return ContentViewHolder(binding)
    }

    override fun createAppViewHolder(parent: ViewGroup): RecommendedAppViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemContentBinding =
            DataBindingUtil.inflate(inflater, R.layout.content_list_item, parent, false, null)
        // Same width change as for content cards, so recommended cards line up with them in the
        // grid.
        if (fullWidth) {
            val cardLayoutParams = binding.cardView.layoutParams
            cardLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.cardView.layoutParams = cardLayoutParams

            val rootLayoutParams = binding.rlContainer.layoutParams as ConstraintLayout.LayoutParams
            rootLayoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            binding.rlContainer.layoutParams = rootLayoutParams
        }
        return RecommendedContentViewHolder(binding)
    }

    /**
     * Called for content rows; the click listener is set again on every bind so a recycled view
     * reports its current item, not the one it showed before.
     */
    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: ContentUiModel,
    ) {
        // Only a ContentViewHolder may reach here. Any other type throws ClassCastException.
        holder as ContentViewHolder

        holder.binding.setContent(item)
        holder.binding.overlay.setBackgroundColor(item.backgroundColor)
        holder.binding.subtitleText.setBackgroundColor(item.backgroundColor)
        holder.itemView.setSingleClickListener {
            onItemClick(item)
        }
        // Runs the pending data binding now rather than on the next frame, so a recycled card does
        // not briefly show the previous item.
        holder.binding.executePendingBindings()
    }

    class ContentViewHolder(
        val binding: ItemContentBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    class RecommendedContentViewHolder(
        val binding: ItemContentBinding,
    ) : RecommendedAppViewHolder(binding.root) {

        override fun bind(app: ItemRecommendedApp) {
            super.bind(app)
            // A new model is built on every bind: its id masks the UUID's high 64 bits with
            // Long.MAX_VALUE, clearing the sign bit, so -1 becomes Long.MAX_VALUE and ids are
            // never negative; each colour channel is drawn from 0 to 255 with full alpha, so a
            // card that is bound again may change colour.
            val random = Random
            // Recommended apps are shown as content cards with a random background color
            val item = ContentUiModel(
                UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE,
                app.title,
                "",
                null,
                null,
                null,
                app.iconUrl,
                null,
                null,
                null,
                null,
                Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)),
                null,
                null,
                false,
                false,
                isAd = true
            )

            binding.setContent(item)
            binding.overlay.setBackgroundColor(item.backgroundColor)
            binding.subtitleText.setBackgroundColor(item.backgroundColor)
            // Taps go to the base holder's handleClick with the app, not to the adapter's
            // onItemClick.
            itemView.setSingleClickListener {
                handleClick(app)
            }
            binding.executePendingBindings()
        }
    }
}
