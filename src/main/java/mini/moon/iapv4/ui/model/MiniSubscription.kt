/*
 * Carries a list of plans and an optional feature list across a Parcel: it writes a plan count,
 * then each plan in turn, then the features, and the Creator reads them back in that same order.
 */
package mini.moon.iapv4.ui.model

import android.os.Parcel
import android.os.Parcelable

data class MiniSubscription constructor(val plans: List<Plan>, val features: List<String>?) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The count tells the reader how many plans to rebuild before it reaches the feature
            // list.
            writeInt(plans.size)
            val it = plans.iterator()
            while (it.hasNext()) {
                it.next().writeToParcel(this, flags)
            }
            writeStringList(features)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<MiniSubscription> {
        override fun createFromParcel(parcel: Parcel) =
            MiniSubscription(MutableList(parcel.readInt()) { Plan.CREATOR.createFromParcel(parcel) }, parcel.createStringArrayList())

        override fun newArray(size: Int) = arrayOfNulls<MiniSubscription>(size)
    }
}
