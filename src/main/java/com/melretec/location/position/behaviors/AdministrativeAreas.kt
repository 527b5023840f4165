/*
 * Parcelable holder for five nullable area names, which lets them travel inside a Bundle. The
 * parcel has no field names, so writeToParcel and CREATOR rely on the same field order.
 */
package com.melretec.location.position.behaviors

import android.os.Parcel
import android.os.Parcelable

/**
 * The administrative areas of an address, carried in an Address' extras under
 * [ADMINISTRATIVE_AREAS_BUNDLE_EXTRA].
 */
data class AdministrativeAreas(
    val locality: String?,
    val subLocality: String?,
    val subAdminArea: String?,
    val adminArea: String?,
    val sublocalityLevel1: String?
) : Parcelable {

    /**
     * Writes the fields in declaration order; createFromParcel reads them back in that order, so
     * adding or moving a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(locality)
        parcel.writeString(subLocality)
        parcel.writeString(subAdminArea)
        parcel.writeString(adminArea)
        parcel.writeString(sublocalityLevel1)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * The key that ReverseGeocodeData looks up in an Address' extras.
         */
        const val ADMINISTRATIVE_AREAS_BUNDLE_EXTRA = "administrative_areas_bundle_extra"

        @JvmField
        val CREATOR: Parcelable.Creator<AdministrativeAreas> =
            object : Parcelable.Creator<AdministrativeAreas> {
                override fun createFromParcel(parcel: Parcel) = AdministrativeAreas(
                    locality = parcel.readString(),
                    subLocality = parcel.readString(),
                    subAdminArea = parcel.readString(),
                    adminArea = parcel.readString(),
                    sublocalityLevel1 = parcel.readString()
                )

                // Returns an array of the given size filled with nulls, for the Parcelable
                // framework to fill in.
                override fun newArray(size: Int): Array<AdministrativeAreas?> = arrayOfNulls(size)
            }
    }
}
