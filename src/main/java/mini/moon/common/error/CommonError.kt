/*
 * Carries an optional error message, button label and icon resource plus a network-required flag,
 * and flattens them into a Parcel so they can travel in intents or bundles.
 */
package mini.moon.common.error

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class CommonError(
    val message: String? = null,
    val primaryButton: String? = null,
    @DrawableRes val iconRes: Int? = null,
    val isRequiredNetworkConnection: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(message)
        writeString(primaryButton)
        // A presence flag precedes the optional icon resource
        if (iconRes == null) writeInt(0) else with(writeInt(1)) { writeInt(iconRes) }
        writeInt(isRequiredNetworkConnection.let { if (it) 1 else 0 })
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonError> = object : Parcelable.Creator<CommonError> {
            // Fields are read in exactly the order writeToParcel wrote them; a flag of 0 yields a
            // null icon without consuming another int, and any other flag reads the icon id next.
            override fun createFromParcel(source: Parcel): CommonError = CommonError(
                message = source.readString(),
                primaryButton = source.readString(),
                iconRes = source.readInt().takeIf { it != 0 }.let { if (it == null) null else source.readInt() },
                isRequiredNetworkConnection = source.readInt() != 0
            )
            override fun newArray(size: Int): Array<CommonError?> = arrayOfNulls(size)
        }
    }
}
