package it.jalvatia.android.ui.common.repositories.coroutines

import com.melretec.location.position.PositionCore
import com.melretec.networking.ApiOrchestration
import it.jalvatia.android.addon.contract.model.CarouselOfStoryGroupsData
import it.jalvatia.android.data.mapper.toStoryGroupsList
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.dataaccess.entity.stories.StoryDao
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * The story groups around the current position, as one carousel; each group is marked read when
 * the user has watched it in the current country. No groups, or a failed request, leave the
 * carousel out.
 */
class CarouselOfStoriesSourceImpl @Inject constructor(
    private val apiOrchestration: ApiOrchestration,
    private val positionCore: PositionCore,
    private val storyDao: StoryDao,
) : CarouselOfStoriesSource {

    override suspend fun fetchStoriesForCarousel(): List<IGenericResource> {
        val latLng = positionCore.getCurrentIdcLocation().latLng ?: return listOf()
        val groups = apiOrchestration.carouselStoryServiceDao
            .getStoryGroups(latLng.latitude, latLng.longitude)
            .getOrElse { return listOf() }
            .toStoryGroupsList()
        if (groups.isEmpty()) return listOf()
        val readIds = storyDao.getReadStoryGroupIds(positionCore.getCountry()).first()
        groups.forEach { it.read = it.getResourceId() in readIds }
        return listOf(CarouselOfStoryGroupsData(groups))
    }
}
