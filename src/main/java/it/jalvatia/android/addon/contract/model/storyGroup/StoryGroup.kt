package it.jalvatia.android.addon.contract.model.storyGroup

import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A group of stories shown as one bubble of the stories carousel (resource type 46). Its parts are
 * plain classes, parcelled as raw values like the carousel's list.
 */
@Parcelize
data class StoryGroup(
    val id: String,
    val type: StoryGroupType,
    val header: @RawValue StoryGroupHeader,
    val resource: @RawValue StoryGroupResource,
    val stories: @RawValue List<Story>,
) : IGenericResource {
    /**
     * The numeric id of the group; -1 when the id is not a number.
     */
    override fun getResourceId(): Int = id.toIntOrNull() ?: -1

    override fun getResourceType(): Int = 46

    /**
     * The group's position in the stories carousel it was last shown in; null when not shown.
     */
    @IgnoredOnParcel
    var positionInCarousel: Int? = null

    /**
     * Whether the user has already watched the group in this country (the story_read table); the
     * code that loads the carousel sets it.
     */
    @IgnoredOnParcel
    var read: Boolean = false

    fun isReadStory(): Boolean = read
}

data class StoryGroupHeader(
    val title: String,
    val imageUrl: String,
    val deeplink: String?,
)

/**
 * What a group or subgroup is about (for example a retailer), as the backend names it.
 */
data class StoryGroupResource(
    val id: String,
    val type: String,
)
