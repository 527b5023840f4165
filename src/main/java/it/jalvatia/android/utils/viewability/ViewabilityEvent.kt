package it.jalvatia.android.utils.viewability

import com.melretec.sftracker.base.event.Event

/**
 * A list item that stayed on screen long enough to count as seen (see [ViewabilityScanner]):
 * which resource, its place in its list (-1 when unknown), the screen's utm data, and when it
 * became visible (epoch millis).
 */
data class ViewabilityEvent(
    val resourceType: Int,
    val resourceId: Int,
    val resourceOrder: Int,
    val utmData: UtmData,
    val visibleSince: Long
) : Event
