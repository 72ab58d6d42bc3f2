/*
 * Pairs a MiniRewardStatus with an optional error text and parcels both as strings.
 */
package mini.moon.ads.rewarded.model

import android.os.Parcel
import android.os.Parcelable

data class MiniRewardResult(
    val status: MiniRewardStatus,
    val error: String?
) : Parcelable {

    // The status travels in the parcel by its enum name.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(status.name)
        writeString(error)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = MiniRewardResultCreator()
    }

    class MiniRewardResultCreator : Parcelable.Creator<MiniRewardResult> {

        /**
         * valueOf throws IllegalArgumentException for a name that MiniRewardStatus does not
         * declare. Renaming a constant therefore makes parcels written under the old name
         * unreadable.
         */
        override fun createFromParcel(parcel: Parcel) = MiniRewardResult(
            MiniRewardStatus.valueOf(parcel.readString()!!),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<MiniRewardResult?>(size)
    }
}
