/*
 * Gson model for one home menu entry. Its type is read through a custom adapter with nullSafe =
 * false, so JSON nulls reach that adapter instead of being skipped by Gson.
 */
package app.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import mini.tools.minecraftbuildings.data.typeadapter.HomeMenuItemTypeAdapter

data class HomeMenuItem(
    @JsonAdapter(HomeMenuItemTypeAdapter::class, nullSafe = false)
    @SerializedName("type")
    var type: MenuItemType,
    @SerializedName("name")
    var name: String,
    @SerializedName("thumbnail_url")
    var thumbnailUrl: String,
    @SerializedName("data")
    var data: String?,
    @SerializedName("is_ad")
    var isAd: Boolean?
)
