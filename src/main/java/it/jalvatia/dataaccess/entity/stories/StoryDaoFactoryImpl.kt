package it.jalvatia.dataaccess.entity.stories

import it.jalvatia.dataaccess.DataAccess

/**
 * Reads DataAccess.db, so DataAccess.initDataAccess must have run.
 */
class StoryDaoFactoryImpl : StoryDaoFactory {
    override val storyDao: StoryDao
        get() = DataAccess.db.storyDao()
}
