/*
 * Exposes StoryDao to activity-retained consumers by reading the storyDao property of an injected
 * StoryDaoFactory, so callers depend on StoryDao alone.
 */
package it.jalvatia.android.di.addons

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import it.jalvatia.dataaccess.entity.stories.StoryDao
import it.jalvatia.dataaccess.entity.stories.StoryDaoFactory

@Module
@InstallIn(ActivityRetainedComponent::class)
object AddonsDaoModule {

    @Provides
    fun provideStoryDao(storyDaoFactory: StoryDaoFactory): StoryDao {
        return storyDaoFactory.storyDao
    }
}
