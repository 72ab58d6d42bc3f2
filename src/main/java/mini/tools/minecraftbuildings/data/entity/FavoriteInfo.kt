package mini.tools.minecraftbuildings.data.entity

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class FavoriteInfo(
  val favoriteAt: Long
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The parcel holds only this one long. Adding a field means changing both this method and
   * createFromParcel.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(favoriteAt)
  }

  companion object CREATOR : Creator<FavoriteInfo> {
    override fun createFromParcel(parcel: Parcel): FavoriteInfo {
      return FavoriteInfo(parcel.readLong())
    }

    override fun newArray(size: Int): Array<FavoriteInfo?> {
      return arrayOfNulls(size)
    }
  }
}
