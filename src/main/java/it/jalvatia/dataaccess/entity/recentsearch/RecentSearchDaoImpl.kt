/*
 * Delegates to RoomRecentSearchDao; only deleteAll is wrapped in runCatching.
 */
package it.jalvatia.dataaccess.entity.recentsearch

import kotlinx.coroutines.flow.Flow

class RecentSearchDaoImpl(
    private val roomRecentSearchDao: RoomRecentSearchDao
) : RecentSearchDao {

    override suspend fun deleteAll(countryCode: String): Result<Unit> {
        return runCatching { roomRecentSearchDao.deleteAll(countryCode) }
    }

    override fun getAll(countryCode: String, types: List<Int>, limit: Int): Flow<List<RecentSearch>> {
        return roomRecentSearchDao.getAll(countryCode, types, limit)
    }

    override suspend fun insert(recentSearch: RecentSearch): Long {
        // Not wrapped, so a database error reaches the caller as an exception.
        return roomRecentSearchDao.insert(recentSearch)
    }
}
