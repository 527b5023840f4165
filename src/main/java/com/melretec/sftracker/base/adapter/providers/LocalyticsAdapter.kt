package com.melretec.sftracker.base.adapter.providers

import com.melretec.sftracker.base.adapter.SdkAdapter

/**
 * Localytics events, dimensions, profile attributes and in-app triggers. With anonymizeIfNeeded,
 * values are replaced while the user has denied profiling ([isAnonymized]).
 */
interface LocalyticsAdapter : SdkAdapter {
    val isAnonymized: Boolean

    fun setCustomDimension(dimension: Int, value: String, anonymizeIfNeeded: Boolean = false)

    fun setCustomerId(customerId: String)

    fun setProfileAttribute(key: String, value: String, anonymizeIfNeeded: Boolean = false)

    fun setPushRegistrationId(token: String)

    fun tagEvent(eventName: String)

    /**
     * A customerValueIncrease of -1 means the event carries no customer value.
     */
    fun tagEvent(event: String, attributes: Map<String, String>, customerValueIncrease: Long = -1L)

    fun tagPushReceivedEvent(data: Map<String, String>)

    fun triggerInAppMessage(triggerName: String)

    fun triggerInAppMessage(triggerName: String, attributes: Map<String, String>)
}
