/*
 * Defines the events for the location settings screen. ScreenEnter is a singleton that carries no
 * data. Impression carries the tap and autocomplete counters together with its origin and exit
 * identifiers.
 */
package com.melretec.sftracker.dvc.settingslocation

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload

sealed class SettingsLocationEvent : Event {
    object ScreenEnter : Event
    /**
     * Serves as both an event and a payload. The counters are mutable overrides, while origin and
     * exit are fixed when the event is built.
     */
    data class Impression(
        override var addressTapButton: Int,
        override var countryTap: Int,
        override var autocompleteResults: Int,
        override var autocompleteEnter: Int,
        override var gpsTapButton: Int,
        override var zipcodeTapButton: Int,
        override var gpsAlwaysTapButton: Int,
        override val origin: ImpressionIdentifier,
        override val exit: ImpressionIdentifier
    ) : SettingsLocationEvent(), SettingsLocationImpressionPayload, CommonPayload
}
