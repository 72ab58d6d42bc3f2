/*
 * Carries the settings of one feature offer (key, optional resource ids, price text, flags) across
 * Intents and Bundles by writing and reading its fields in one fixed order.
 */
package mini.moon.common.advancedfeature

import android.os.Parcel
import android.os.Parcelable

data class AdvancedFeature(
    val featureKey: String,
    val autoMarkDone: Boolean = true,
    val titleRes: Int? = null,
    val messageRes: Int? = null,
    val iconRes: Int? = null,
    val price: String? = null,
    val actionRes: Int? = null,
    val isEnabledRemoveAds: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdvancedFeature> {
            // Reads fields in exactly the order writeToParcel writes them; each nullable Int is a
            // 0/1 presence flag followed by the value only when the flag is 1, e.g. titleRes = 5
            // is stored as 1, 5 and a null titleRes as 0.
            override fun createFromParcel(parcel: Parcel) = AdvancedFeature(
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<AdvancedFeature?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(featureKey)
        out.writeInt(if (autoMarkDone) 1 else 0)
        // Presence flag first so the reader knows whether a value follows.
        if (titleRes == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(titleRes)
        }
        if (messageRes == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(messageRes)
        }
        if (iconRes == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(iconRes)
        }
        // price is written directly because writeString accepts null and readString returns it.
        out.writeString(price)
        if (actionRes == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(actionRes)
        }
        out.writeInt(if (isEnabledRemoveAds) 1 else 0)
    }
}
