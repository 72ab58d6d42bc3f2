/*
 * Models a sectioned list of headers and category rows; each subtype decides its own identity and
 * content checks, and ListItemDiffCallback delegates to them for DiffUtil.
 */
package app.ui.model

import androidx.recyclerview.widget.DiffUtil

sealed class ListItem {
    data class Header(val id: String?, val titleRes: Int) : ListItem() {
        /**
         * A Header never matches an Item, and two headers with null ids count as the same item.
         */
        override fun isItemSame(other: ListItem) = other is Header && id == other.id
        override fun isContentSame(other: ListItem) = this == other
    }
    data class Item(val value: CategoryUiModel) : ListItem() {
        /**
         * Items match on category id, while content equality also covers the category's background
         * color.
         */
        override fun isItemSame(other: ListItem) = other is Item && value.id == other.value.id
        override fun isContentSame(other: ListItem) = this == other
    }

    class ListItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem.isContentSame(newItem)
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem.isItemSame(newItem)
    }

    abstract fun isItemSame(other: ListItem): Boolean
    abstract fun isContentSame(other: ListItem): Boolean
}
