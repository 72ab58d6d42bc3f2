/*
 * Shows utility rows through a list adapter that can also hold native ads. Each UtilityUiModel is
 * bound into a data-bound item layout, and a tap reports that row's tag to the fragment's
 * callback.
 */
package app.actions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.recommendation2.NativeAdListAdapter

import corebinding.BaseUtilityItemBinding
import app.view.setSingleClickListener

class UtilityAdapter(
    activity: FragmentActivity,
    private val onItemClickListener: (String) -> Unit,
) : NativeAdListAdapter<UtilityUiModel, RecyclerView.ViewHolder>(
    activity,
    UtilityDiffCallback(),
    20
) {
    /** The rows without ad or app slots. */
    @JvmName("submitRows")
    fun submitList(items: List<UtilityUiModel>) = submitItems(items)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: UtilityUiModel) {
        val itemHolder = holder as UtilityViewHolder
        with(itemHolder.binding) {
            setItem(item)
            // Single-click listener on the item root
            clRoot.setSingleClickListener {
                onItemClickListener(item.tag)
            }
            // Applies setItem at once, so a recycled row does not briefly show the previous item's
            // data.
            executePendingBindings()
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int)
            : RecyclerView.ViewHolder {
        val binding = BaseUtilityItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return UtilityViewHolder(binding)
    }

    class UtilityViewHolder(
        val binding: BaseUtilityItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Two rows count as the same item only when they are fully equal. For rows that match,
     * contents are compared by iconRes alone.
     */
    class UtilityDiffCallback : DiffUtil.ItemCallback<UtilityUiModel>() {
        override fun areItemsTheSame(oldItem: UtilityUiModel,
                                     newItem: UtilityUiModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: UtilityUiModel,
                                        newItem: UtilityUiModel): Boolean {
            return oldItem.iconRes == newItem.iconRes
        }
    }
}
