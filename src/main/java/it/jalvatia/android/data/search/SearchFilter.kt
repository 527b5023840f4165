/*
 * Defines the closed set of search filter kinds, each a data class that can travel through an
 * Android Parcel. Each variant's writeToParcel writes its fields in a fixed order, and its
 * companion CREATOR reads them back in that same order, so the two must change together. List
 * variants write a count first and hand each element to that element's own Parcelable code, while
 * enums are stored as their names.
 */
package it.jalvatia.android.data.search

import android.os.Parcel
import android.os.Parcelable
import it.jalvatia.android.data.model.sharedbrand.SharedBrand
import it.jalvatia.android.retailer.contract.model.Retailer

/**
 * Parcelable search filter
 */
sealed interface SearchFilter: Parcelable {

    data class Retailers(
        val retailers: List<Retailer>
    ): SearchFilter {
        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks
         * up when it rebuilds the object.
         */
        companion object CREATOR : Parcelable.Creator<Retailers> {
            override fun createFromParcel(parcel: Parcel): Retailers {
                // The leading count tells how many Retailer records follow: 2 runs the loop for
                // ndx 0 and 1, and 0 yields an empty list.
                val num = parcel.readInt()
                val list = ArrayList<Retailer>(num)
                for (ndx in 0 until num) {
                    list.add(Retailer.CREATOR.createFromParcel(parcel))
                }

                return Retailers(list)
            }

            override fun newArray(size: Int): Array<Retailers?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The size goes first so the reader knows how many elements to read, and each element
            // then writes itself back to back.
            dest.writeInt(retailers.size)
            retailers.map { it.writeToParcel(dest, flags) }
        }
    }

    data class SharedBrands(
        val brands: List<SharedBrand>
    ): SearchFilter {
        companion object CREATOR : Parcelable.Creator<SharedBrands> {
            override fun createFromParcel(parcel: Parcel): SharedBrands {
                val num = parcel.readInt()
                val list = ArrayList<SharedBrand>(num)
                for (ndx in 0 until num) {
                    list.add(SharedBrand.CREATOR.createFromParcel(parcel))
                }

                return SharedBrands(list)
            }

            override fun newArray(size: Int): Array<SharedBrands?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(brands.size)
            brands.map { it.writeToParcel(dest, flags) }
        }
    }

    data class Order(
        val sortType: SortType,
        val direction: Direction
    ): SearchFilter {
        companion object CREATOR : Parcelable.Creator<Order> {
            /**
             * Reads both enum names in write order; valueOf throws IllegalArgumentException for an
             * unknown name, and a null string fails the non-null assertion.
             */
            override fun createFromParcel(parcel: Parcel): Order = Order(
                SortType.valueOf(parcel.readString()!!),
                Direction.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Constants are stored by name, so a renamed constant makes parcels holding the old
            // name fail in valueOf.
            dest.writeString(sortType.name)
            dest.writeString(direction.name)
        }
    }

    data class PriceRange(
        val min: Double,
        val max: Double
    ): SearchFilter {
        companion object CREATOR : Parcelable.Creator<PriceRange> {
            /**
             * Arguments are evaluated left to right, so the first double read becomes min and the
             * second becomes max, matching writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): PriceRange = PriceRange(
                parcel.readDouble(),
                parcel.readDouble()
            )

            override fun newArray(size: Int): Array<PriceRange?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeDouble(min)
            dest.writeDouble(max)
        }

    }

    data class Location(
        val latitude: Double,
        val longitude: Double,
        val name: String
    ): SearchFilter {
        companion object CREATOR : Parcelable.Creator<Location> {
            /**
             * Reads latitude, longitude, then name, and name must have been written non-null or
             * the assertion throws.
             */
            override fun createFromParcel(parcel: Parcel): Location = Location(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int  = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeDouble(latitude)
            dest.writeDouble(longitude)
            dest.writeString(name)
        }

    }

}
