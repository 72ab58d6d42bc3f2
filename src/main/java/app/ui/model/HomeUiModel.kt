/*
 * Holds one home-menu entry's display data with a random opaque background color unless one is
 * passed; HomeDiffCallback matches entries by id and compares them with data-class equality.
 */
package app.ui.model

import android.graphics.Color
import androidx.recyclerview.widget.DiffUtil
import app.content.MenuItemType
import kotlin.random.Random

data class HomeUiModel(
    val id: String,
    val type: MenuItemType,
    val name: String,
    val thumbnailUrl: String,
    val data: String?,
    val isAd: Boolean,

    val backgroundColor: Int = Color.argb(255, Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))
) {

    class HomeDiffCallback : DiffUtil.ItemCallback<HomeUiModel>() {
        /**
         * The color is part of equality, so rebuilding an entry without passing its old color
         * makes DiffUtil see it as changed.
         */
        override fun areContentsTheSame(oldItem: HomeUiModel, newItem: HomeUiModel) = oldItem == newItem
        override fun areItemsTheSame(oldItem: HomeUiModel, newItem: HomeUiModel) = oldItem.id == newItem.id
    }
}
