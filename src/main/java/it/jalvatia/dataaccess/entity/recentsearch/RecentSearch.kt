package it.jalvatia.dataaccess.entity.recentsearch

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A retailer, brand or product the user picked in search. Picking it again in the same country
 * replaces the row and so moves it to the top.
 */
@Entity(
    tableName = "recent_search",
    primaryKeys = ["recent_search_id", "recent_search_type", "country_code"]
)
data class RecentSearch(
    var name: String?,
    @ColumnInfo(name = "recent_search_id")
    var recentSearchId: Int,
    var slug: String?,
    @ColumnInfo(name = "recent_search_type")
    var recentSearchType: RecentSearchType,
    @ColumnInfo(name = "country_code")
    var countryCode: String,
    var timestamp: Long = System.currentTimeMillis()
)
