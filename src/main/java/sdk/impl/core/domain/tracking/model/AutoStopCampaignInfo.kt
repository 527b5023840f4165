package sdk.impl.core.domain.tracking.model

/** A Plot campaign's notification was sent: its id and the track_info pairs of its data. */
data class AutoStopCampaignInfo(val campaignId: String, val trackInfo: HashMap<String, String>?)
