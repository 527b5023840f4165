package sdk.impl.core.domain.tracking

import android.content.Context
import com.melmerio.engage.TrackingLayer
import sdk.impl.core.domain.tracking.model.AutoStopCampaignInfo

/** Sends campaign info to the SDK's backend through the tracking layer. */
class CampaignInfoSender(private val context: Context) {

    fun send(info: AutoStopCampaignInfo) {
        TrackingLayer.track(context, "autostop_campaign", mapOf("campaignId" to info.campaignId) + info.trackInfo.orEmpty())
    }
}
