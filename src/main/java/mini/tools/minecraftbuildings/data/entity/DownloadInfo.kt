package mini.tools.minecraftbuildings.data.entity

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class DownloadInfo(
  val downloadId: Long,
  val status: Int,
  val totalBytes: Long,
  val downloadedBytes: Long,
  val downloadedAt: Long,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes a long, an int, then three longs. createFromParcel must read the same types in the same
   * order, or every later field is misread.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(downloadId)
    out.writeInt(status)
    out.writeLong(totalBytes)
    out.writeLong(downloadedBytes)
    out.writeLong(downloadedAt)
  }

  companion object CREATOR : Creator<DownloadInfo> {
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
