/*
 * Holds one purchasable plan and writes it to a Parcel field by field, storing its two flags as
 * ints, and the Creator reads the fields back in the same order.
 */
package mini.moon.iapv4.ui.model

import android.os.Parcel
import android.os.Parcelable

data class Plan(
    val title: String,
    val price: String,
    val sku: String,
    val upgradeSkus: List<String>?,
    var isBestValue: Boolean = false,
    var selected: Boolean = false
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(title)
            writeString(price)
            writeString(sku)
            writeStringList(upgradeSkus)
            // Flags are written as 1 or 0 and read back as true for any nonzero int.
            writeInt(if (isBestValue) 1 else 0)
            writeInt(if (selected) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<Plan> {
        /**
         * Each readString result is asserted non-null, so a null in any of the first three slots
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel) = Plan(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Plan>(size)

    }
}
