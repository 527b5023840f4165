package it.jalvatia.android.data.model.sharedbrand

import android.os.Parcel
import android.os.Parcelable

/**
 * A brand shared across retailers, as the search shows it. The parcel holds id, name and slug in
 * this order (SearchFilter.SharedBrands reads brands back through CREATOR).
 */
data class SharedBrand(
    val id: Int,
    val name: String,
    val slug: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(slug)
    }

    class SharedBrandCreator : Parcelable.Creator<SharedBrand> {
        override fun createFromParcel(parcel: Parcel): SharedBrand =
            SharedBrand(parcel.readInt(), parcel.readString().orEmpty(), parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<SharedBrand?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharedBrand> = SharedBrandCreator()
    }
}
