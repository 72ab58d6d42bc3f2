/*
 * Bundles optional text field settings that CommonEditTextActivity reads from the "arg_extra_data"
 * extra; every field is nullable, so only the options a caller sets are applied.
 */
package mini.moon.common.edittext

import android.os.Parcel
import android.os.Parcelable

data class CommonEditTextExtraData(
    val inputType: Int? = null,
    val maxLength: Int? = null,
    val minLines: Int? = null,
    val maxLines: Int? = null,
    val lines: Int? = null,
    val isSingleLine: Boolean? = null
) : Parcelable {
    /**
     * Each field is written as a 0/1 presence flag, then its value only if present; e.g. maxLength
     * = 50 becomes 1, 50 and a null minLines becomes a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (inputType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(inputType)
        }
        if (maxLength == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(maxLength)
        }
        if (minLines == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(minLines)
        }
        if (maxLines == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(maxLines)
        }
        if (lines == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(lines)
        }
        // The Boolean uses the same flag plus 1 for true or 0 for false, so all three states
        // survive: null, false and true.
        if (isSingleLine == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSingleLine) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommonEditTextExtraData> {
            // Must read in the same order as writeToParcel; reading out of step would shift every
            // later field.
            override fun createFromParcel(parcel: Parcel) = CommonEditTextExtraData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<CommonEditTextExtraData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
