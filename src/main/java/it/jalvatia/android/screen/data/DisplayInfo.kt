/*
 * Screen display metrics that can travel through an Android Parcel. Each of the three nullable
 * fields is written as an int presence flag, followed by its value only when it is present, and
 * the reader follows that order exactly.
 */
package it.jalvatia.android.screen.data

import android.os.Parcel
import android.os.Parcelable

data class DisplayInfo(
    val resolution: Int,
    val width: Int?,
    val height: Int?,
    val density: Float?,
    val screenWidth: Int,
    val screenHeight: Int,
): Parcelable {
    companion object CREATOR : Parcelable.Creator<DisplayInfo> {
        /**
         * A flag of 0 gives null and reads no value, while any other flag reads the value. For
         * example, a width of 1080 is stored as 1 and then 1080, and a null width is stored as a
         * lone 0.
         */
        override fun createFromParcel(parcel: Parcel) = DisplayInfo(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.readInt(),
            parcel.readInt(),
        )

        override fun newArray(size: Int): Array<out DisplayInfo?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resolution)
        if (width == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(width)
        }
        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(height)
        }
        if (density == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(density)
        }
        dest.writeInt(screenWidth)
        dest.writeInt(screenHeight)
    }
}
