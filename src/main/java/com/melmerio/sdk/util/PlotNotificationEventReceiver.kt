/*
 * Forwards a Plot "notification sent" broadcast to a CampaignInfoSender as an AutoStopCampaignInfo
 * carrying the campaign id and key/value tracking pairs. onReceive gets its logger, sender and
 * package-name provider from the process-wide Kodein container that resolveKodein builds on
 * demand. It checks the intent action against the host package, parses the notification's data
 * JSON into a map, and sends at most one item per broadcast.
 */
package com.melmerio.sdk.util

import sdk.impl.core.domain.di.AppKodeinModule
import sdk.impl.core.domain.di.KodeinHolder
import sdk.impl.core.domain.app.info.ApplicationInfoProvider
import sdk.impl.core.domain.tracking.CampaignInfoSender
import sdk.impl.core.domain.tracking.model.AutoStopCampaignInfo
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.plotprojects.retail.android.SentNotification
import com.melmerio.logstreamer.SFTimber
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.Instance
import java.util.HashMap

internal class PlotNotificationEventReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        // These delegates resolve on first read, so each dependency is fetched from the container
        // only when a branch actually uses it.
        val logger: SFTimber by resolveKodein(context).Instance(TT(LoggerTypeToken()))
        val streamFullyController: CampaignInfoSender
                by resolveKodein(context).Instance(TT(CampaignInfoSenderTypeToken()))
        val applicationInfo: ApplicationInfoProvider
                by resolveKodein(context).Instance(TT(ApplicationInfoTypeToken()))

        val notification = intent.getParcelableExtra<SentNotification>("notification")
        // A null package name falls back to an empty string, which makes the expected action
        // ".plot.SentNotification".
        val packageName = applicationInfo.packageName() ?: ""
        if (notification == null) {
            logger.w("notification is null")
            return
        }
        val action = intent.action
        // Only the action built from the host package is handled and any other action returns
        // silently; for package "com.example" the expected action is
        // "com.example.plot.SentNotification".
        if (action == "$packageName.plot.SentNotification") {
            logger.d("onReceive() called with: context = [" + context + "], notification = [" + notification + "]")

            // parse notification data
            val dataJson: JSONObject
            try {
                // Data that does not parse as a JSON object ends handling with a warning, so
                // nothing is sent.
                dataJson = JSONObject(notification.data)
            } catch (e: JSONException) {
                logger.w("the data is not a valid json. data = ${notification.data}")
                return
            }

            // A missing or non-array "track_info" gives null, which leaves the map null rather
            // than empty.
            val trackInfoJsonArray = dataJson.optJSONArray("track_info")

            val campaignId = notification.campaignId
            if (campaignId != null) {
                logger.d("sending info for autostop Campaign")
                var trackInfoMap: HashMap<String, String>? = null
                if (trackInfoJsonArray != null) {
                    trackInfoMap = HashMap()

                    val len = trackInfoJsonArray.length()
                    for (i in 0 until len) {
                        var trackInfo: JSONObject? = null
                        try {
                            // An element that is not a JSON object leaves trackInfo null, so the
                            // check below skips it.
                            trackInfo = trackInfoJsonArray.getJSONObject(i)
                        } catch (e: JSONException) {
                            // do nothing
                        }

                        // Only entries holding both keys are kept, and a repeated key overwrites
                        // the earlier one: [{key:a,value:1},{key:a,value:2}] gives {a=2}.
                        if (trackInfo?.has("key") == true && trackInfo.has("value")) {
                            val key = trackInfo.optString("key")
                            val value = trackInfo.optString("value")
                            trackInfoMap[key] = value
                        }
                    }
                }
                // The map is null when "track_info" is absent and empty when it held no usable
                // entries.
                streamFullyController.send(AutoStopCampaignInfo(campaignId, trackInfoMap))
            } else {
                logger.w("cannot send info for autostop Campaign: null campaign id")
            }
        }
    }

    /** Returns a [Kodein] instance. */
    fun resolveKodein(context: Context): Kodein {
        // On the first call this builds the container from the application context and stores it,
        // together with its holder, in KodeinHolder's static fields; later calls reuse both.
        val app = context.applicationContext as Application
        if (KodeinHolder.kodein == null) {
            KodeinHolder.kodein = Kodein(init = AppKodeinModule(app))
        }
        if (KodeinHolder.instance == null) {
            KodeinHolder.instance = KodeinHolder(KodeinHolder.kodein!!)
        }
        return KodeinHolder.instance!!.kodein
    }


    /**
     * Subclassing TypeReference keeps the full type, so Kodein can find the binding in onReceive.
     */
    class LoggerTypeToken : TypeReference<SFTimber>()
    class CampaignInfoSenderTypeToken : TypeReference<CampaignInfoSender>()
    class ApplicationInfoTypeToken : TypeReference<ApplicationInfoProvider>()
}
