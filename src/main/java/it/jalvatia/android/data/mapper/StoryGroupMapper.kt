/*
 * Turns carousel story DTOs into StoryGroup domain models, discarding incomplete parts instead of
 * failing. toStoryGroupsList runs each DTO through toStoryGroup, which needs an id, a known type,
 * a header, a resource and at least one story. Stories are flattened from all subgroups, and each
 * story carries a copy of its subgroup's id, end date, resource, background and tracking URL.
 * String codes become enums by exact match on an enum property, and an unknown code drops the
 * object that holds it. The distance formatter is passed down to every text resource in the
 * layouts.
 */
package it.jalvatia.android.data.mapper

import com.melretec.networking.service.carouselstory.response.CarouselStoryDTO
import com.melretec.networking.service.carouselstory.response.CarouselStoryHeaderDTO
import com.melretec.networking.service.carouselstory.response.CarouselStoryResourceDTO
import com.melretec.networking.service.carouselstory.response.CarouselTextResourceDTO
import com.melretec.networking.service.carouselstory.response.StoryDTO
import com.melretec.networking.service.carouselstory.response.StoryLayoutCtaDTO
import com.melretec.networking.service.carouselstory.response.StoryLayoutDTO
import com.melretec.networking.service.carouselstory.response.StoryLayoutOverlayContentDTO
import com.melretec.networking.service.carouselstory.response.StorySubgroupDTO
import it.jalvatia.android.addon.contract.model.storyGroup.AssetType
import it.jalvatia.android.addon.contract.model.storyGroup.CtaPosition
import it.jalvatia.android.addon.contract.model.storyGroup.LayoutType
import it.jalvatia.android.addon.contract.model.storyGroup.Story
import it.jalvatia.android.addon.contract.model.storyGroup.StoryGroup
import it.jalvatia.android.addon.contract.model.storyGroup.StoryGroupHeader
import it.jalvatia.android.addon.contract.model.storyGroup.StoryGroupResource
import it.jalvatia.android.addon.contract.model.storyGroup.StoryGroupType
import it.jalvatia.android.addon.contract.model.storyGroup.StoryLayout
import it.jalvatia.android.addon.contract.model.storyGroup.StoryLayoutCta
import it.jalvatia.android.addon.contract.model.storyGroup.StoryLayoutOverlayContent
import it.jalvatia.android.addon.contract.model.storyGroup.StoryTextResource
import it.jalvatia.android.addon.contract.model.storyGroup.TextAlignType
import it.jalvatia.android.addon.contract.model.storyGroup.TextResourceType
import it.jalvatia.android.utils.ext.tryToGetDouble
import java.util.Date

/**
 * Fallback story duration used only when scrollTime is null; an empty scrollTime is kept as it is.
 */
const val DEFAULT_SCROLL_TIME = "5"

// ----------------------------------------------------------------
// Entry points
// ----------------------------------------------------------------

/**
 * Maps a list of [CarouselStoryDTO] coming from the API to
 * the stable [StoryGroup] domain model.
 */
fun List<CarouselStoryDTO>.toStoryGroupsList(
    /**
     * Distance formatter used by [CarouselTextResourceDTO]
     * whose `type` is [TextResourceType.DISTANCE]. Defaults
     * to [ViewHelper.getDistanceString].
     */
    getDistanceString: (Double) -> String? = DistanceStringFunction.instance,
): List<StoryGroup> = mapNotNull { it.toStoryGroup(getDistanceString) }

/**
 * Returns null, which makes toStoryGroupsList skip the group, when id, type, header or resource is
 * missing or invalid, or when no subgroup yields a story.
 */
fun CarouselStoryDTO.toStoryGroup(
    getDistanceString: (Double) -> String?,
): StoryGroup? {
    val id = this.id ?: return null
    val type = this.type?.toStoryGroupType() ?: return null
    val header = header?.toStoryGroupHeader() ?: return null
    val resource = resource?.toStoryGroupResource() ?: return null
    // The return inside ifEmpty leaves toStoryGroup with null when every subgroup was skipped or
    // produced no valid story.
    val stories = storySubgroups.collectStories(type, getDistanceString).ifEmpty { return null }

    return StoryGroup(
        id = id,
        type = type,
        header = header,
        resource = resource,
        stories = stories,
    )
}

// ----------------------------------------------------------------
// Internal pipeline
// ----------------------------------------------------------------

private fun List<StorySubgroupDTO>.collectStories(
    type: StoryGroupType,
    getDistanceString: (Double) -> String?,
): List<Story> = flatMap { subgroup ->
    val subId = subgroup.id ?: return@flatMap emptyList()
    // A subgroup without an id or unpublishAt adds no stories, but its sibling subgroups are still
    // used.
    val endDate = subgroup.unpublishAt ?: return@flatMap emptyList()
    // Unlike the group resource, an invalid subgroup resource drops nothing; it is simply null on
    // each story.
    val resource = subgroup.resource?.toStoryGroupResource()
    // Each story that fails toStory is skipped on its own, without affecting the other stories in
    // the subgroup.
    subgroup.stories.mapNotNull { dto ->
        dto.toStory(
            type = type,
            subGroupId = subId,
            background = subgroup.background,
            endDate = endDate,
            subGroupResource = resource,
            getDistanceString = getDistanceString,
            trackingUrl = subgroup.trackingUrl,
        )
    }
}

/**
 * Returns null when the id, asset type, asset or layout is missing, the asset type is unknown, or
 * the asset is empty; meta info and tracking URL may be null.
 */
private fun StoryDTO.toStory(
    type: StoryGroupType,
    subGroupId: String,
    background: String?,
    endDate: Date,
    subGroupResource: StoryGroupResource?,
    getDistanceString: (Double) -> String?,
    trackingUrl: String?,
): Story? {
    val storyId = id ?: return null
    val assetType = assetType?.toAssetType() ?: return null
    val asset = asset ?: return null
    val layout = layout?.toStoryLayout(getDistanceString) ?: return null
    val trackingMeta = meta?.info
    // This check runs after the null checks, because an empty asset gets past them.
    if (asset.isEmpty()) return null

    return Story(
        id = storyId,
        duration = scrollTime ?: DEFAULT_SCROLL_TIME,
        assetType = assetType,
        asset = asset,
        layout = layout,
        trackingUrl = trackingUrl,
        metaInfo = trackingMeta,
        groupType = type,
        subGroupEndDate = endDate,
        subGroupId = subGroupId,
        subGroupResource = subGroupResource,
        background = background,
    )
}

/**
 * Title and image URL must both be present and non-empty, while the deeplink is optional; a null
 * here makes toStoryGroup drop the whole group.
 */
private fun CarouselStoryHeaderDTO.toStoryGroupHeader(): StoryGroupHeader? {
    val header = title ?: return null
    val imageUrl = imageUrl ?: return null
    return StoryGroupHeader(
        title = header,
        imageUrl = imageUrl,
        deeplink = deeplink,
    ).takeIf { header.isNotEmpty() && imageUrl.isNotEmpty() }
}

/**
 * Both id and type must be present, but neither is checked for emptiness.
 */
private fun CarouselStoryResourceDTO.toStoryGroupResource(): StoryGroupResource? {
    val resourceId = id ?: return null
    val resourceType = type ?: return null
    return StoryGroupResource(id = resourceId, type = resourceType)
}

/**
 * The return inside the argument list makes the whole layout null when its type is missing or
 * unknown; subtitle, overlay and CTA are optional, and each becomes null only on its own failure.
 */
private fun StoryLayoutDTO.toStoryLayout(getDistanceString: (Double) -> String?): StoryLayout? { return StoryLayout(
    type = type?.toLayoutType() ?: return null,
    headerSubtitle = headerSubtitle?.toStoryTextResource(getDistanceString),
    overlayContent = overlayContent?.toStoryLayoutOverlayContent(getDistanceString),
    cta = cta?.toStoryLayoutCta(),
) }

/**
 * A CTA needs text, a known position and a deeplink, with non-empty text and deeplink; if it
 * fails, only the CTA is removed, not the story.
 */
private fun StoryLayoutCtaDTO.toStoryLayoutCta(): StoryLayoutCta? {
    val ctaText = text ?: return null
    val ctaPosition = position?.toCtaPosition() ?: return null
    val ctaDeeplink = deeplink ?: return null

    return StoryLayoutCta(
        text = ctaText,
        textColor = textColor,
        background = background,
        position = ctaPosition,
        deeplink = ctaDeeplink,
    ).takeIf { ctaText.isNotEmpty() && ctaDeeplink.isNotEmpty() }
}

private fun StoryLayoutOverlayContentDTO.toStoryLayoutOverlayContent(
    getDistanceString: (Double) -> String?,
): StoryLayoutOverlayContent? {
    // The overlay is null when the alignment is missing or unknown; an invalid subtext nulls only
    // the subtext.
    return StoryLayoutOverlayContent(
        background = background,
        text = text,
        subtext = subtext?.toStoryTextResource(getDistanceString),
        textColor = textColor,
        textAlign = textAlign?.toTextAlignType() ?: return null,
    )
}

private fun CarouselTextResourceDTO.toStoryTextResource(getDistanceString: (Double) -> String?): StoryTextResource? {
    // An unknown type code drops the whole text resource.
    val resolvedType = TextResourceType.entries.firstOrNull { it.type == type } ?: return null
    val resolvedValue = when (resolvedType) {
        TextResourceType.DISTANCE -> {
            // Distance values arrive as a numeric string; drop the
            // resource when the value is missing or malformed.
            val raw = value ?: return null
            val distance = raw.tryToGetDouble() ?: return null
            // A formatter that returns null also drops the resource.
            getDistanceString(distance) ?: return null
        }
        TextResourceType.TEXT -> value
    }
    // Both branches meet here: a null or empty final string gives null, so an empty formatted
    // distance is dropped as well.
    return StoryTextResource(
        type = resolvedType,
        value = resolvedValue ?: return null,
    ).takeIf { it.value.isNotEmpty() }
}

// ----------------------------------------------------------------
// String -> typed-enum mappers
// ----------------------------------------------------------------

private fun String.toStoryGroupType(): StoryGroupType? =
    StoryGroupType.entries.firstOrNull { it.type == this }

/**
 * Each of these mappers compares the raw string exactly, including case, with one enum property,
 * and returns null when nothing matches.
 */
private fun String.toAssetType(): AssetType? = AssetType.entries.firstOrNull { it.type == this }

private fun String.toLayoutType(): LayoutType? = LayoutType.entries.firstOrNull { it.type == this }

private fun String.toCtaPosition(): CtaPosition? = CtaPosition.entries.firstOrNull { it.position == this }

private fun String.toTextAlignType(): TextAlignType? = TextAlignType.entries.firstOrNull { it.type == this }
