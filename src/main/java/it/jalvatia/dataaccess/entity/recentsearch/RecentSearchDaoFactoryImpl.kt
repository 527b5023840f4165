package it.jalvatia.dataaccess.entity.recentsearch

import it.jalvatia.dataaccess.DataAccess

/**
 * Reads DataAccess.db, so DataAccess.initDataAccess must have run.
 */
class RecentSearchDaoFactoryImpl : RecentSearchDaoFactory {
    override fun getRecentSearchDao(): RecentSearchDao =
        RecentSearchDaoImpl(DataAccess.db.recentSearchDao())
}
