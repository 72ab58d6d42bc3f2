/*
 * Lets ListAdapter diff RecommendationEntry lists. Pairs of data entries go to the caller's
 * callback, and the other kinds are settled here: ads and apps match by equality and compare
 * contents by id, placeholders always match, and entries of different kinds never match. A kind
 * change at a position therefore counts as a remove plus an insert.
 */
package app.recommendation2

import androidx.recyclerview.widget.DiffUtil

class WrappedDiffCallback<T : Any>(
    private val delegate: DiffUtil.ItemCallback<T>
) : DiffUtil.ItemCallback<RecommendationEntry<T>>() {
    /**
     * Ad and app entries use full equality here but only id in areContentsTheSame.
     */
    override fun areItemsTheSame(
        oldItem: RecommendationEntry<T>,
        newItem: RecommendationEntry<T>
    ): Boolean {
        return when {
            oldItem is RecommendationEntry.DataItem && newItem is RecommendationEntry.DataItem -> {
                delegate.areItemsTheSame(oldItem.data, newItem.data)
            }
            oldItem is RecommendationEntry.AdItem && newItem is RecommendationEntry.AdItem -> {
                // An entry object reused by submitListWithAds equals itself, so a reused ad or app
                // row stays the same item.
                oldItem == newItem
            }
            oldItem is RecommendationEntry.AppItem && newItem is RecommendationEntry.AppItem -> {
                oldItem == newItem
            }
            oldItem is RecommendationEntry.PlaceholderItem && newItem is RecommendationEntry.PlaceholderItem -> {
                // Any two placeholders count as one item, so a re-added load-more row is seen as
                // unchanged.
                true
            }
            else -> false
        }
    }

    override fun areContentsTheSame(
        oldItem: RecommendationEntry<T>,
        newItem: RecommendationEntry<T>
    ): Boolean {
        return when {
            oldItem is RecommendationEntry.DataItem && newItem is RecommendationEntry.DataItem -> {
                delegate.areContentsTheSame(oldItem.data, newItem.data)
            }
            oldItem is RecommendationEntry.AdItem && newItem is RecommendationEntry.AdItem -> {
                oldItem.id == newItem.id
            }
            oldItem is RecommendationEntry.AppItem && newItem is RecommendationEntry.AppItem -> {
                oldItem.id == newItem.id
            }
            oldItem is RecommendationEntry.PlaceholderItem && newItem is RecommendationEntry.PlaceholderItem -> {
                true
            }
            else -> false
        }
    }
}
