package it.jalvatia.dataaccess.entity.recentsearch

/**
 * id is the value stored in the recent_search_type column; RecentSearchDao.getAll filters by it.
 */
enum class RecentSearchType(val id: Int) {
    RETAILER(1),
    PRODUCT(2),
    BRAND(3);

    companion object {
        fun fromId(id: Int): RecentSearchType = values().first { it.id == id }
    }
}
