/*
 * Describes one rewarded-ad request: feature key, ad unit key, title, message and whether ad
 * removal is enabled. It flattens these into a Parcel by hand so they can travel in intents or
 * bundles.
 */
package mini.moon.ads.rewarded.model

import android.os.Parcel
import android.os.Parcelable

data class MiniRewardRequest(
    val featureKey: String,
    val adUnitKey: String,
    val title: String,
    val message: String,
    val isEnabledRemoveAds: Boolean
) : Parcelable {

    /**
     * Only the feature key reaches analytics. A featureKey of "x" yields {"feature" = "x"}.
     */
    fun toAnalyticsParams() = hashMapOf("feature" to featureKey)

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(featureKey)
        writeString(adUnitKey)
        writeString(title)
        writeString(message)
        // The flag is stored as 1 or 0. On reading, any nonzero int becomes true.
        writeInt(if (isEnabledRemoveAds) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = MiniRewardRequestCreator()
    }

    class MiniRewardRequestCreator : Parcelable.Creator<MiniRewardRequest> {

        /**
         * Values are read in the same order as writeToParcel writes them. All four strings are
         * non-null when written, so the !! asserts hold for parcels produced by this class.
         */
        override fun createFromParcel(parcel: Parcel) = MiniRewardRequest(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<MiniRewardRequest?>(size)
    }
}
