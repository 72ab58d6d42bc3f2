package mini.moon.recommendation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import q7.b_2

@Keep
data class ItemRecommendedApp(
    @b_2("title") val title: String,
    @b_2("icon_url") val iconUrl: String,
    @b_2("description") val description: String,
    @b_2("rate") val rate: Float,
    @b_2("size") val size: String,
    @b_2("cover_url") val coverUrl: String,
    @b_2("package_name") val packageName: String
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The field order here must match createFromParcel exactly. rate is the only float and is
   * written fifth.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    out.writeString(iconUrl)
    out.writeString(description)
    out.writeFloat(rate)
    out.writeString(size)
    out.writeString(coverUrl)
    out.writeString(packageName)
  }

  companion object CREATOR : Creator<ItemRecommendedApp> {
    /**
     * Each readString()!! throws if the parcel holds a null in that slot, so every string field
     * must be written non-null.
     */
    override fun createFromParcel(parcel: Parcel): ItemRecommendedApp {
      return ItemRecommendedApp(
          title = parcel.readString()!!,
          iconUrl = parcel.readString()!!,
          description = parcel.readString()!!,
          rate = parcel.readFloat(),
          size = parcel.readString()!!,
          coverUrl = parcel.readString()!!,
          packageName = parcel.readString()!!,
      )
    }

    override fun newArray(size: Int): Array<ItemRecommendedApp?> {
      return arrayOfNulls(size)
    }
  }
}
