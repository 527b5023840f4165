/*
 * Holds the story groups of the stories carousel as one list resource with no id (-1); the list is
 * written to a parcel as a raw value.
 */
package it.jalvatia.android.addon.contract.model

import it.jalvatia.android.addon.contract.model.storyGroup.StoryGroup
import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The carousel of story groups.
 */
@Parcelize
data class CarouselOfStoryGroupsData(
    val listOfStoryGroups: @RawValue List<StoryGroup>
) : IGenericResource {
    override fun getResourceId(): Int = -1

    override fun getResourceType(): Int = 45
}
