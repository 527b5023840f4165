/*
 * Adapts a Plot notification into a stored push model, a notification id and an open intent for a
 * given push id. The deep link comes from the notification DTO. The intent is built so that only a
 * deep link the controller accepts is passed on to the intent creator. Validity depends on the
 * DTO's discard rule together with the current carrier name. No shown event is reported for this
 * provider.
 */
package it.jalvatia.android.ui.launchers.pushes.pushbehaviors.plot

import android.content.Intent

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.dvc.session.identifiers.PushProximityIdf

import it.jalvatia.android.analytics.plot.model.NotificationDTO
import it.jalvatia.android.ui.launchers.pushes.ext.shouldBeDiscarded
import it.jalvatia.android.ui.launchers.pushes.pushbehaviors.PushBehaviour
import it.jalvatia.android.ui.launchers.pushes.pushbehaviors.PushIntentCreator
import it.jalvatia.dataaccess.entity.push.Push
import it.jalvatia.dataaccess.entity.push.PushExtras
import it.jalvatia.dataaccess.entity.push.PushStatus
import it.jalvatia.dataaccess.entity.push.PushType

import java.util.Date

/**
 * campaignId doubles as the push's external id and as the source of its notification id.
 */
class PlotPushBehaviour(
        private val notificationDTO: NotificationDTO,
        private val notificationMessage: String?,
        private val campaignId: String,
        private val pushIntentCreator: PushIntentCreator,
        private val notificationDate: Date,
        private val countryCode: String,
        private val deeplinkControllerWrapper: DeeplinkControllerWrapper,
        private val getCurrentCarrierName: () -> String,
) : PushBehaviour {

    private val deeplink = notificationDTO.deeplink

    override fun buildPushModel() = Push(
            provider = PushType.PLOT,
            message = notificationMessage,
            attachmentURL = notificationDTO.imageUrl,
            extraType = PushExtras.PushExtrasPlot(deeplink),
            countryIso = countryCode,
            status = PushStatus.NEW,
            date = notificationDate,
            externalId = campaignId
    )

    override suspend fun getIntent(pushId: Long): Intent? {
        // Null or empty deep links skip the controller and fall back straight away.
        return if (deeplink.isNullOrEmpty().not()) {
            // The controller gets the push id and the proximity identifier along with the link. A
            // null result, or one that is not valid, sends the user to the plain Plot intent
            // instead of the deep link.
            val link = deeplinkControllerWrapper.handleDeepLink(deeplink!!, PushProximityIdf, pushId)
            if (link != null && link.isValid()) {
                createDeeplinkIntent(pushId, deeplink)
            } else {
                createFallbackIntent(pushId)
            }
        } else {
            createFallbackIntent(pushId)
        }
    }

    /**
     * Same creator method as the deep link path, only without a link.
     */
    private fun createFallbackIntent(pushId: Long): Intent {
        return pushIntentCreator.buildPlotIntent(pushId)
    }

    private fun createDeeplinkIntent(pushId: Long, deeplink: String): Intent {
        return pushIntentCreator.buildPlotIntent(pushId, deeplink)
    }

    /**
     * The campaign's id: a push of the same campaign replaces the previous one.
     */
    override fun getNotificationId() = campaignId.toIntOrNull() ?: campaignId.hashCode()

    override fun getNotificationShownEvent(): Event? = null

    /**
     * The carrier lookup is passed as a function, not as its result, so the discard rule decides
     * whether and when to call it.
     */
    override fun isValid(): Boolean = !notificationDTO.shouldBeDiscarded(getCurrentCarrierName)
}
