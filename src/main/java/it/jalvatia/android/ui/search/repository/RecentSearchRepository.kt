/*
 * Implements RecentSearchDao by delegating every call to another RecentSearchDao, which by default
 * comes from RecentSearchDaoFactoryImpl. Deletion outcomes are logged, and recent-search streams
 * skip repeated equal lists.
 */
package it.jalvatia.android.ui.search.repository

import it.jalvatia.dataaccess.entity.recentsearch.RecentSearch
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearchDao
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearchDaoFactoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import timber.log.Timber

class RecentSearchRepository(private val recentSearchDao: RecentSearchDao = RecentSearchDaoFactoryImpl().getRecentSearchDao()) : RecentSearchDao {
    override suspend fun deleteAll(countryCode: String): Result<Unit> {
        val result = recentSearchDao.deleteAll(countryCode)
        // Success is logged at debug level and a failure as a warning. The Result is returned
        // unchanged either way.
        if (result.isSuccess) Timber.d("recent search for country $countryCode deleted")
        result.exceptionOrNull()?.let { Timber.w(it) }
        return result
    }

    override fun getAll(countryCode: String, types: List<Int>, limit: Int): Flow<List<RecentSearch>> {
        // distinctUntilChanged stops observers from receiving a list equal to the one just
        // emitted.
        return recentSearchDao.getAll(countryCode, types, limit).distinctUntilChanged()
    }

    override suspend fun insert(recentSearch: RecentSearch): Long {
        return recentSearchDao.insert(recentSearch)
    }
}
