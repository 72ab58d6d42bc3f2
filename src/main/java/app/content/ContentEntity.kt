/*
 * Holds one building entry as a row of the Room table "content", and Gson also fills it from
 * server JSON. Server fields sit beside local state: favorite and download info are embedded as
 * extra columns, and the purchase and install flags are stored as their own columns. The pack
 * number is the shared key for both the remote download URL and the local file name.
 */
package app.content

import android.content.Context
import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import mini.tools.minecraftbuildings.data.entity.DownloadInfo
import mini.tools.minecraftbuildings.data.entity.FavoriteInfo

@Entity(tableName = "content")
data class ContentEntity(
    @PrimaryKey
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("pack")
    val pack: Int?,
    @SerializedName("position")
    val position: Int?,
    @ColumnInfo(name = "filesize")
    @SerializedName("filesize")
    val fileSize: Double?,
    @ColumnInfo(name = "support_version")
    @SerializedName("support_version")
    val supportVersion: String?,
    @SerializedName("timestamp")
    val timestamp: Long?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("size")
    val size: List<Int>?,

    @Embedded @JvmField
    var favoriteInfo: FavoriteInfo?,
    @Embedded @JvmField
    var downloadInfo: DownloadInfo?,
    @ColumnInfo(name = "is_purchased") @JvmField
    var isPurchased: Boolean?,
    @ColumnInfo(name = "is_installed") @JvmField
    var isInstalled: Boolean?
) {
    /**
     * The base URL is joined with no separator, so it must end with a slash. For example, base
     * "b/" and pack 7 give "b/MASTER_PLUS/BUILDINGS/DATA_V2/7.mcaddon", and a null pack is written
     * as the text null.
     */
    fun buildDownloadUrl(baseUrl: String) = "${baseUrl}MASTER_PLUS/BUILDINGS/DATA_V2/${pack}.mcaddon"
    /**
     * Builds the file under the app-specific external "content" directory using the same pack key
     * as the download URL, so pack 7 maps to buildings_7.mcaddon.
     */
    fun getLocalFileUri(context: Context): Uri = Uri.withAppendedPath(Uri.fromFile(context.getExternalFilesDir("content")), "buildings_${pack}.mcaddon")
    /**
     * A null or zero price counts as free, and only a strictly positive price is paid.
     */
    val isPaid: Boolean get() = price != null && price > 0
}
