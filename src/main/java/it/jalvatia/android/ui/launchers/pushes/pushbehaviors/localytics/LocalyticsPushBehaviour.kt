/*
 * Turns a Localytics data map into a stored push model, a notification id, an open intent and a
 * received event. The deep link and campaign id are read once, at construction, and then shared by
 * every method. If the value under "ll" is malformed JSON, Gson throws while the object is being
 * built.
 */
package it.jalvatia.android.ui.launchers.pushes.pushbehaviors.localytics

import android.content.Intent

import com.google.gson.Gson
import com.melretec.sftracker.dvc.push.PushEvent

import it.jalvatia.android.ui.launchers.pushes.pushbehaviors.PushBehaviour
import it.jalvatia.android.ui.launchers.pushes.pushbehaviors.PushIntentCreator
import it.jalvatia.dataaccess.entity.push.Push
import it.jalvatia.dataaccess.entity.push.PushExtras
import it.jalvatia.dataaccess.entity.push.PushStatus
import it.jalvatia.dataaccess.entity.push.PushType

import java.util.Date

class LocalyticsPushBehaviour(
        private val data: Map<String, String>?,
        private val pushIntentCreator: PushIntentCreator,
        private val notificationDate: Date,
        private val countryCode: String,
) : PushBehaviour {

    /**
     * Empty when data is null or has no deep link key, so isValid can test emptiness alone.
     */
    private val deepLinkUrl = data?.get(KEY_DEEP_LINK_URL).orEmpty()
    private val notificationId = readCampaignId()

    /**
     * Null when data is null or lacks "ll"; otherwise the "ca" field of the parsed payload, which
     * can also be null.
     */
    private fun readCampaignId(): Int? = data?.let {
        if (it.containsKey(LL_PAYLOAD_KEY)) {
            Gson().fromJson(it[LL_PAYLOAD_KEY], LocalyticsPayload::class.java)?.campaignId?.toInt()
        } else {
            null
        }
    }

    /**
     * The Localytics attachment key wins, and "richPushUrl" is used only when it is absent.
     */
    private fun resolveAttachmentUrl(map: Map<String, String>): String? =
            map[ATTACHMENT_URL_KEY] ?: map[ATTACHMENT_BACKUP_URL_KEY]

    override fun buildPushModel() = Push(
            provider = PushType.LOCALYTICS,
            title = data?.get("title"),
            message = data?.get("message"),
            attachmentURL = data?.let { resolveAttachmentUrl(it) },
            extraType = PushExtras.PushExtrasLocalytics(deepLinkUrl = deepLinkUrl),
            countryIso = countryCode,
            status = PushStatus.NEW,
            date = notificationDate,
            externalId = notificationId?.toString()
    )

    override suspend fun getIntent(pushId: Long): Intent =
            pushIntentCreator.buildLocalyticsIntent(pushId, deepLinkUrl, extras = data)

    /**
     * Tags the push as received with the whole data map, and gives no event when there is no data.
     */
    override fun getNotificationShownEvent() = data?.let { PushEvent.TagPushReceived(it) }

    /**
     * Every push with no campaign id shares id 1, while campaign 42 gets id 42.
     */
    override fun getNotificationId() = notificationId ?: 1

    override fun isValid() = data != null && deepLinkUrl.isNotEmpty()

    companion object {
        private const val KEY_DEEP_LINK_URL = "ll_deep_link_url"
        private const val LL_PAYLOAD_KEY = "ll"
        private const val ATTACHMENT_URL_KEY = "ll_attachment_url"
        private const val ATTACHMENT_BACKUP_URL_KEY = "richPushUrl"
    }
}
