/*
 * Carries a feature key and an optional error message as a Parcelable, written and read by hand.
 */
package mini.moon.ads.rewarded.model

import android.os.Parcel
import android.os.Parcelable

data class MiniRewardError(
    val featureKey: String,
    val message: String?
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel, or the two values swap.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(featureKey)
        writeString(message)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = MiniRewardErrorCreator()
    }

    class MiniRewardErrorCreator : Parcelable.Creator<MiniRewardError> {

        /**
         * featureKey is never null when written here, so the !! holds. message may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = MiniRewardError(
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<MiniRewardError?>(size)
    }
}
