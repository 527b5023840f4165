package it.jalvatia.android.analytics.engage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import it.jalvatia.android.analytics.plot.model.NotificationDTO

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * It represent the receiver that will handle intents coming from the Engage SDK.
 */
@FlowPreview
class EngageNotificationReceiver : BroadcastReceiver() {

    /**
     * A new IntentFilter is built on every access. Its action must stay identical to the one
     * checked in onReceive.
     */
    companion object {
        /**
         * The intent filter for this class's intent.
         */
        val intentFilter: IntentFilter
            get() = IntentFilter("com.melmerio.sdk.actions.SHARED_NOTIFICATION")
    }

    /**
     * This method is called when an intent, with the same action defined in [intentFilter] arrives to the device.
     * If the intent contains a valid [NotificationDTO] in its "EXTRA_DATA" extra and the campaignId via "EXTRA_CAMPAIGN_ID",
     * it build and sends an event through the [NotificationHandler].
     */
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) return
        // This repeats the filter's action check, so a broadcast with any other action is ignored.
        if (intent.action != "com.melmerio.sdk.actions.SHARED_NOTIFICATION") return
        // A broadcast without a campaign id or data is dropped silently. The message may be null
        // and is passed on as is.
        val campaignId = intent.getStringExtra("EXTRA_CAMPAIGN_ID") ?: return
        val message = intent.getStringExtra("EXTRA_MESSAGE")
        val data = intent.getStringExtra("EXTRA_DATA") ?: return
        if (!isValidDto(data)) return
        // The data is parsed a second time here. isValidDto has already shown this parse does not
        // throw and does not return null.
        val dto: NotificationDTO = Gson().fromJson(data, NotificationDTO::class.java)
        // The work runs on the IO dispatcher in a new scope, so onReceive returns before it
        // finishes.
        CoroutineScope(Dispatchers.IO).launch {
            NotificationHandler(dto, message, campaignId)
        }
    }

    /**
     * It validates the json contained in the data intent extra.
     * If no exceptions occur and the parsed value is not null, the json is valid.
     *
     */
    private fun isValidDto(extra: String?): Boolean {
        if (extra == null) return false
        try {
            // a null result fails the non-null assignment and counts as invalid
            val parsed: NotificationDTO = Gson().fromJson(extra, NotificationDTO::class.java)
        } catch (error: JsonSyntaxException) {
            // Malformed JSON is rejected without logging. Any other failure is logged before
            // rejecting.
            return false
        } catch (error: Exception) {
            Timber.e(error)
            return false
        }
        return true
    }
}
