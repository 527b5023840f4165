/*
 * Declares the four flyer menu event payloads as data classes nested in FlyerMenuEvent. Each one
 * implements Event directly and does not extend FlyerMenuEvent, which only groups them by name.
 */
package com.melretec.sftracker.dvc.viewer.flyermenu

import com.melretec.sftracker.base.event.Event

sealed class FlyerMenuEvent {
    data class ButtonClick(
        val flyerId: Int,
        val flyerPage: Int
    ) : Event

    data class ButtonImpression(
        val flyerId: Int,
        val flyerPage: Int
    ) : Event

    data class FlyerMenuImpression(
        val flyerId: Int,
        val flyerPage: Int,
        val retailerId: Int
    ) : Event

    data class ItemSelected(
        val flyerId: Int,
        val flyerPage: Int,
        val retailerId: Int,
        val itemLabel: String
    ) : Event
}
