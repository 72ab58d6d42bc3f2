/*
 * Holds a required feature key and a required message, parcelled as two strings in a fixed order.
 * MiniRewardedAdsSuccessActivity reads it from its intent and shows the message as its title.
 */
package mini.moon.ads.rewarded.model

import android.os.Parcel
import android.os.Parcelable

data class MiniRewardSuccess(
    val featureKey: String,
    val message: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(featureKey)
        writeString(message)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = MiniRewardSuccessCreator()
    }

    class MiniRewardSuccessCreator : Parcelable.Creator<MiniRewardSuccess> {

        /**
         * Both reads use !!, so unlike MiniRewardError a null message cannot be read back.
         */
        override fun createFromParcel(parcel: Parcel) = MiniRewardSuccess(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<MiniRewardSuccess?>(size)
    }
}
