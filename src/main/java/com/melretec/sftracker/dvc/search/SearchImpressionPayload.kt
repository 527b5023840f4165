/*
 * Adds mutable search fields to ImpressionPayload; Default starts them at empty strings, zero and
 * false so a payload can be filled in later.
 */
package com.melretec.sftracker.dvc.search

import com.melretec.sftracker.base.session.payload.ImpressionPayload

interface SearchImpressionPayload : ImpressionPayload {
    var searchedText: String
    var numberRetailers: Int
    var city: String
    var clearRecent: Boolean

    class Default(
        override var searchedText: String = "",
        override var numberRetailers: Int = 0,
        override var city: String = "",
        override var clearRecent: Boolean = false
    ) : SearchImpressionPayload
}
