/*
 * Holds one content entry for display in lists and carries it between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and ParcelCreator rebuilds them
 * by reading in that same order, so the two must always change together. Nullable non-string
 * fields travel as a 0/1 presence flag followed by the value. Defaults supplies empty placeholder
 * entries, and DiffCallback lets a RecyclerView adapter match entries by id and detect changes by
 * full equality.
 */
package mini.tools.minecraftbuildings.presentation.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import java.util.UUID
import kotlin.random.Random
import mini.tools.minecraftbuildings.data.entity.DownloadInfo
import mini.tools.minecraftbuildings.data.entity.FavoriteInfo

data class ContentUiModel(
    val id: Long,
    val name: String,
    val description: String,
    val pack: Int?,
    val position: Int?,
    val fileSize: Double?,
    val thumbnailUrl: String?,
    val supportVersion: String?,
    val timestamp: Long?,
    val price: Double?,
    val size: List<Int>?,
    val backgroundColor: Int,
    val downloadInfo: DownloadInfo?,
    val favoriteInfo: FavoriteInfo?,
    val isPurchased: Boolean,
    val isInstalled: Boolean,
    val isEmpty: Boolean = false,
    val isAd: Boolean = false,
) : Parcelable {

    object Defaults {
        // Empty placeholder item with a random positive id and a random opaque background color.
        fun createDefault() = ContentUiModel(
            id = UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE,
            name = "",
            description = "",
            pack = null,
            position = null,
            fileSize = null,
            thumbnailUrl = null,
            supportVersion = null,
            timestamp = null,
            price = null,
            size = null,
            backgroundColor = Color.argb(255, Random.nextInt(256), Random.nextInt(256), Random.nextInt(256)),
            downloadInfo = null,
            favoriteInfo = null,
            isPurchased = false,
            isInstalled = false,
            isEmpty = true,
        )
    }

    /**
     * Returns a one-entry map keyed "id" with the id in decimal, so id 42 gives {"id": "42"}.
     */
    fun toIdMap(): HashMap<String, String> = hashMapOf(
        "id" to id.toString(),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(description)
        // Flag 0 means null with nothing after it, and flag 1 is followed by the value, so pack 3
        // writes 1 then 3. writeInt returns Unit and also runs its block afterwards, which keeps
        // the flag before the value.
        if (pack == null) dest.writeInt(0) else dest.writeInt(1).also { dest.writeInt(pack) }
        if (position == null) dest.writeInt(0) else dest.writeInt(1).also { dest.writeInt(position) }
        if (fileSize == null) dest.writeInt(0) else dest.writeInt(1).also { dest.writeDouble(fileSize) }
        // writeString accepts null itself, so nullable strings need no presence flag.
        dest.writeString(thumbnailUrl)
        dest.writeString(supportVersion)
        if (timestamp == null) dest.writeInt(0) else dest.writeInt(1).also { dest.writeLong(timestamp) }
        if (price == null) dest.writeInt(0) else dest.writeInt(1).also { dest.writeDouble(price) }
        // Lists go as flag, count, then elements, so [2, 5] writes 1, 2, 2, 5.
        if (size == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(size.size)
            size.forEach { dest.writeInt(it) }
        }
        dest.writeInt(backgroundColor)
        // Nested parcelables are written inline after their flag and read back through their own
        // CREATOR.
        if (downloadInfo == null) dest.writeInt(0)
        else dest.writeInt(1).also { downloadInfo.writeToParcel(dest, flags) }
        if (favoriteInfo == null) dest.writeInt(0)
        else dest.writeInt(1).also { favoriteInfo.writeToParcel(dest, flags) }
        // Booleans travel as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isPurchased) 1 else 0)
        dest.writeInt(if (isInstalled) 1 else 0)
        dest.writeInt(if (isEmpty) 1 else 0)
        dest.writeInt(if (isAd) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreator()

    }

    class ParcelCreator : Parcelable.Creator<ContentUiModel> {

        /**
         * Kotlin evaluates named arguments in the order they are written, so the reads follow the
         * write order. The !! on name and description throws if a null string was parcelled there.
         */
        override fun createFromParcel(source: Parcel) = ContentUiModel(
            id = source.readLong(),
            name = source.readString()!!,
            description = source.readString()!!,
            pack = if (source.readInt() == 0) null else source.readInt(),
            position = if (source.readInt() == 0) null else source.readInt(),
            fileSize = if (source.readInt() == 0) null else source.readDouble(),
            thumbnailUrl = source.readString(),
            supportVersion = source.readString(),
            timestamp = if (source.readInt() == 0) null else source.readLong(),
            price = if (source.readInt() == 0) null else source.readDouble(),
            size = if (source.readInt() == 0) null else {
                val count = source.readInt()
                // count was read first, so exactly that many ints are consumed before
                // backgroundColor is read.
                MutableList(count) { source.readInt() }
            },
            backgroundColor = source.readInt(),
            downloadInfo = if (source.readInt() == 0) null else DownloadInfo.CREATOR.createFromParcel(source),
            favoriteInfo = if (source.readInt() == 0) null else FavoriteInfo.CREATOR.createFromParcel(source),
            isPurchased = source.readInt() != 0,
            isInstalled = source.readInt() != 0,
            isEmpty = source.readInt() != 0,
            isAd = source.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<ContentUiModel?>(size)

    }

    class DiffCallback : DiffUtil.ItemCallback<ContentUiModel>() {

        /**
         * Identity rests on the id alone, so an entry whose other fields change is still treated
         * as the same row.
         */
        override fun areItemsTheSame(oldItem: ContentUiModel, newItem: ContentUiModel) =
            oldItem.id == newItem.id

        /**
         * Data-class equality compares every field, including list contents, so a change to any
         * field triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: ContentUiModel, newItem: ContentUiModel) =
            oldItem == newItem

    }

}
