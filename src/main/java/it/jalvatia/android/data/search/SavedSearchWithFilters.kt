package it.jalvatia.android.data.search

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import it.jalvatia.dataaccess.entity.savedsearches.SavedSearchType
import java.util.LinkedHashSet

/**
 * Class representing a saved search performed by the user
 * @param savedSearchId unique identifier for the saved search.
 * @param searchedItemId identifier of a specific item searched in the Search.
 * @param searchedText text used for the search
 * @param locationName name of the geographical location used for the search (e.g. Milano)
 * @param type interpretation of [searchedText] (e.g. category, brand, text, items, product)
 * @param lat latitude of user location
 * @param lng longitude of user location
 * @param filters filters used for the search
 * @param hasNews whether the saved search has news
 */

@Keep
data class SavedSearchWithFilters(
    val savedSearchId: String,
    var searchedItemId: Int,
    val searchedText: String,
    val locationName: String,
    val type: SavedSearchType,
    val lat: Double,
    val lng: Double,
    val filters: Set<SearchFilter>,
    val hasNews: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The creator reads the fields back in exactly this order, so any change here must be mirrored
     * in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(savedSearchId)
        writeInt(searchedItemId)
        writeString(searchedText)
        writeString(locationName)
        writeString(type.name)
        writeDouble(lat)
        writeDouble(lng)
        // The count goes before the filters so the reader knows how many parcelables to read.
        writeInt(filters.size)
        filters.forEach {
            writeParcelable(it, flags)
        }
        // The flag is written as an int, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        writeInt(if (hasNews) 1 else 0)
    }

    class SavedSearchWithFiltersCreator : Parcelable.Creator<SavedSearchWithFilters> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SavedSearchWithFilters = with(parcel) {
            val searchId = readString()
            val searchedItemId = readInt()
            val searchedText = readString()
            val locationName = readString()
            // The type arrives as its enum name, and valueOf throws on a name no longer in
            // SavedSearchType.
            val type = SavedSearchType.valueOf(readString()!!)
            val lat = readDouble()
            val lng = readDouble()
            val count = readInt()
            // LinkedHashSet keeps the written order of the filters. A repeated filter would
            // collapse, leaving fewer than count entries.
            val filters = LinkedHashSet<SearchFilter?>(count)

            for (i in 0 until count) {
                filters.add(readParcelable<SearchFilter>(SavedSearchWithFilters::class.java.classLoader))
            }

            val hasNews = readInt() != 0

            SavedSearchWithFilters(
                searchId!!,
                searchedItemId,
                searchedText!!,
                locationName!!,
                type,
                lat,
                lng,
                filters as Set<SearchFilter>,
                hasNews,
            )
        }

        override fun newArray(size: Int): Array<SavedSearchWithFilters?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedSearchWithFilters> = SavedSearchWithFiltersCreator()
    }
}
