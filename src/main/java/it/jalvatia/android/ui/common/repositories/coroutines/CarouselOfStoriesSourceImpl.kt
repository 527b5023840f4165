package it.jalvatia.android.ui.common.repositories.coroutines

import com.melretec.location.position.PositionCore
import com.melretec.networking.ApiOrchestration
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.dataaccess.entity.stories.StoryDao
import javax.inject.Inject

/**
 * The networking layer has no story query (CarouselStoryServiceDao declares none and
 * ApiOrchestration exposes no story DAO), so there are no story groups to show and the carousel is
 * left out.
 */
class CarouselOfStoriesSourceImpl @Inject constructor(
    private val apiOrchestration: ApiOrchestration,
    private val positionCore: PositionCore,
    private val storyDao: StoryDao,
) : CarouselOfStoriesSource {

    override suspend fun fetchStoriesForCarousel(): List<IGenericResource> = listOf()
}
