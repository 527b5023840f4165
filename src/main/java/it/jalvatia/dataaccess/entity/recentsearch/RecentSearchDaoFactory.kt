/*
 * Supplies the RecentSearchDao for stored recent searches.
 */
package it.jalvatia.dataaccess.entity.recentsearch

interface RecentSearchDaoFactory {
    fun getRecentSearchDao(): RecentSearchDao
}
