package it.jalvatia.dataaccess.entity.recentsearch

import kotlinx.coroutines.flow.Flow

interface RecentSearchDao {
    suspend fun deleteAll(countryCode: String): Result<Unit>

    /**
     * The newest [limit] searches of the country whose type id is among [types].
     */
    fun getAll(countryCode: String, types: List<Int>, limit: Int): Flow<List<RecentSearch>>

    suspend fun insert(recentSearch: RecentSearch): Long
}
