package it.jalvatia.android.addon.contract.model.storyGroup

/**
 * A group of stories shown as one bubble of the stories carousel.
 */
data class StoryGroup(
    val id: String,
    val type: StoryGroupType,
    val header: StoryGroupHeader,
    val resource: StoryGroupResource,
    val stories: List<Story>,
)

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
