/*
 * Holds one recommended app's details, read from JSON through Gson's SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel and the CREATOR companion have
 * to walk the seven fields in the same order, so a field that is added or moved must change in
 * both places together.
 */
package mini.moon.recommendation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ItemRecommendedApp(
    @SerializedName("title") val title: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("description") val description: String,
    @SerializedName("rate") val rate: Float,
    @SerializedName("size") val size: String,
    @SerializedName("cover_url") val coverUrl: String,
    @SerializedName("package_name") val packageName: String
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The sequence is string, string, string, float, string, string, string. createFromParcel reads
   * back in this exact order, so swapping two lines here would put values into the wrong
   * properties.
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

  companion object CREATOR : Parcelable.Creator<ItemRecommendedApp> {
    /**
     * Each non-null assertion throws a NullPointerException if the parcel holds a null string
     * where a field is expected.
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

    /**
     * Android calls this to size arrays of parcelled items; every slot starts as null.
     */
    override fun newArray(size: Int): Array<ItemRecommendedApp?> {
      return arrayOfNulls(size)
    }
  }
}
