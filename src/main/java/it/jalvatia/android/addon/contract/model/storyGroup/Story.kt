package it.jalvatia.android.addon.contract.model.storyGroup

import java.util.Date

/**
 * One story. duration is the scroll time in seconds, as text; background is the colour shown
 * behind the asset; metaInfo is the tracking info of its CTA.
 */
data class Story(
    val id: String,
    val duration: String,
    val assetType: AssetType,
    val asset: String,
    val layout: StoryLayout,
    val trackingUrl: String?,
    val metaInfo: String?,
    val groupType: StoryGroupType,
    val subGroupEndDate: Date,
    val subGroupId: String,
    val subGroupResource: StoryGroupResource?,
    val background: String?,
)

data class StoryLayout(
    val type: LayoutType,
    val headerSubtitle: StoryTextResource?,
    val overlayContent: StoryLayoutOverlayContent?,
    val cta: StoryLayoutCta?,
)

data class StoryLayoutCta(
    val text: String,
    val textColor: String?,
    val background: String?,
    val position: CtaPosition,
    val deeplink: String,
)

data class StoryLayoutOverlayContent(
    val background: String?,
    val text: String?,
    val subtext: StoryTextResource?,
    val textColor: String?,
    val textAlign: TextAlignType,
)

/**
 * A text of a story; for DISTANCE the value is already formatted.
 */
data class StoryTextResource(
    val type: TextResourceType,
    val value: String,
)
