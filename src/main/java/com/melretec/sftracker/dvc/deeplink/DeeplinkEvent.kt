package com.melretec.sftracker.dvc.deeplink

import com.melretec.sftracker.base.event.Event

/**
 * Deep links that could not be opened. As in PushEvent, every nested class implements Event.
 */
sealed class DeeplinkEvent {

    /**
     * A link whose path no deep link handles; [userLocation] is "lat,lng" text.
     */
    data class BadDeepLink(
        val deeplink: String,
        val connectionType: String,
        val userLocation: String?,
        val country: String,
    ) : Event

    /**
     * A smart link whose retailer could not be found, with where the user was and the raw link.
     */
    data class SmartDeeplinkFail(
        val latitude: String,
        val longitude: String,
        val deeplink: String,
    ) : Event

    /**
     * A flyer whose spotlight deep link is not valid.
     */
    data class BadFlyerSpotlight(val flyerId: Int, val deeplink: String) : Event
}
