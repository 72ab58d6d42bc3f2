/*
 * Carries one download's Room-mapped columns (ID, status, byte counts, timestamp) and lets Android
 * pass it between components as a Parcelable. Fields are written and read back in declaration
 * order.
 */
package mini.tools.minecraftbuildings.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo

/**
 * ColumnInfo maps the snake_case column names to these properties. status has no annotation, so
 * Room takes the column name from the field name.
 */
data class DownloadInfo(
  @ColumnInfo(name = "download_id") @JvmField val downloadId: Long,
  @JvmField val status: Int,
  @ColumnInfo(name = "total_bytes") @JvmField val totalBytes: Long,
  @ColumnInfo(name = "downloaded_bytes") @JvmField val downloadedBytes: Long,
  @ColumnInfo(name = "downloaded_at") @JvmField val downloadedAt: Long,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Four longs and one int are written in declaration order. createFromParcel must read them with
   * matching types in that same order, or the values come back shifted or wrong.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(downloadId)
    out.writeInt(status)
    out.writeLong(totalBytes)
    out.writeLong(downloadedBytes)
    out.writeLong(downloadedAt)
  }

  companion object CREATOR : Parcelable.Creator<DownloadInfo> {
    override fun createFromParcel(parcel: Parcel): DownloadInfo {
      return DownloadInfo(
          downloadId = parcel.readLong(),
          status = parcel.readInt(),
          totalBytes = parcel.readLong(),
          downloadedBytes = parcel.readLong(),
          downloadedAt = parcel.readLong()
      )
    }

    override fun newArray(size: Int): Array<DownloadInfo?> {
      return arrayOfNulls(size)
    }
  }
}
