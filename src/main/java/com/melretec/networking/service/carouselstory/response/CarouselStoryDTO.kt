package com.melretec.networking.service.carouselstory.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.melretec.networkingcore.typeadapter.DateAdapterNoTimezone
import java.util.Date

/**
 * A group of stories shown as one circle of the story carousel. Every value may be absent; the
 * app drops groups and stories missing what it needs.
 */
data class CarouselStoryDTO(
    @SerializedName("id") var id: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("header") var header: CarouselStoryHeaderDTO? = null,
    @SerializedName("resource") var resource: CarouselStoryResourceDTO? = null,
    @SerializedName("story_subgroups") var storySubgroups: List<StorySubgroupDTO> = listOf()
)

data class CarouselStoryHeaderDTO(
    @SerializedName("title") var title: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("deeplink") var deeplink: String? = null
)

/**
 * What a group or subgroup is about, e.g. type "retailer" and its id.
 */
data class CarouselStoryResourceDTO(
    @SerializedName("id") var id: String? = null,
    @SerializedName("type") var type: String? = null
)

data class StorySubgroupDTO(
    @SerializedName("id") var id: String? = null,
    @SerializedName("unpublish_at")
    @JsonAdapter(DateAdapterNoTimezone::class)
    var unpublishAt: Date? = null,
    @SerializedName("resource") var resource: CarouselStoryResourceDTO? = null,
    @SerializedName("background") var background: String? = null,
    @SerializedName("tracking_url") var trackingUrl: String? = null,
    @SerializedName("stories") var stories: List<StoryDTO> = listOf()
)

/**
 * scrollTime is how long the story shows, in seconds, as text.
 */
data class StoryDTO(
    @SerializedName("id") var id: String? = null,
    @SerializedName("scroll_time") var scrollTime: String? = null,
    @SerializedName("asset_type") var assetType: String? = null,
    @SerializedName("asset") var asset: String? = null,
    @SerializedName("layout") var layout: StoryLayoutDTO? = null,
    @SerializedName("meta") var meta: StoryMetaDTO? = null
)

/**
 * Tracking information of a story.
 */
data class StoryMetaDTO(
    @SerializedName("info") var info: String? = null
)

data class StoryLayoutDTO(
    @SerializedName("type") var type: String? = null,
    @SerializedName("header_subtitle") var headerSubtitle: CarouselTextResourceDTO? = null,
    @SerializedName("overlay_content") var overlayContent: StoryLayoutOverlayContentDTO? = null,
    @SerializedName("cta") var cta: StoryLayoutCtaDTO? = null
)

data class StoryLayoutCtaDTO(
    @SerializedName("text") var text: String? = null,
    @SerializedName("text_color") var textColor: String? = null,
    @SerializedName("background") var background: String? = null,
    @SerializedName("position") var position: String? = null,
    @SerializedName("deeplink") var deeplink: String? = null
)

data class StoryLayoutOverlayContentDTO(
    @SerializedName("background") var background: String? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("subtext") var subtext: CarouselTextResourceDTO? = null,
    @SerializedName("text_color") var textColor: String? = null,
    @SerializedName("text_align") var textAlign: String? = null
)

/**
 * A text, or a distance in meters (type "distance") that the app formats.
 */
data class CarouselTextResourceDTO(
    @SerializedName("type") var type: String? = null,
    @SerializedName("value") var value: String? = null
)
