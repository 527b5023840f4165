/*
 * Declares the counters tracked for a location settings impression, such as taps on the address,
 * GPS and zipcode buttons and autocomplete activity. Each counter is a mutable integer.
 */
package com.melretec.sftracker.dvc.settingslocation

import com.melretec.sftracker.base.session.payload.ImpressionPayload

interface SettingsLocationImpressionPayload : ImpressionPayload {
    var addressTapButton: Int
    var countryTap: Int
    var autocompleteResults: Int
    var autocompleteEnter: Int
    var gpsTapButton: Int
    var zipcodeTapButton: Int
    var gpsAlwaysTapButton: Int

    /**
     * Starts every counter at zero, so a new impression begins with no recorded taps.
     */
    class Default(
        override var addressTapButton: Int = 0,
        override var countryTap: Int = 0,
        override var autocompleteResults: Int = 0,
        override var autocompleteEnter: Int = 0,
        override var gpsTapButton: Int = 0,
        override var zipcodeTapButton: Int = 0,
        override var gpsAlwaysTapButton: Int = 0
    ) : SettingsLocationImpressionPayload
}
