/*
 * Defines the click and the impression of a flyer page insert as two data classes with the same
 * nine fields, so the insert cluster processor tells them apart only by type.
 */
package com.melretec.sftracker.dvc.viewer.flyerinsert

import com.melretec.sftracker.base.event.Event

/**
 * An insert shown on a flyer page; coordinates are sent as the strings given here.
 */
sealed class FlyerInsertEvent {
    data class Click(
        val flyerId: Int,
        val flyerInsertId: String,
        val copyTitle: String,
        val copyDescription: String,
        val copyButton: String,
        val flyerInsertPage: Int,
        val flyerInsertType: String,
        val latitude: String,
        val longitude: String,
    ) : Event

    /**
     * Has the same fields as Click, so a processor must match on type to know which one it has.
     */
    data class Impression(
        val flyerId: Int,
        val flyerInsertId: String,
        val copyTitle: String,
        val copyDescription: String,
        val copyButton: String,
        val flyerInsertPage: Int,
        val flyerInsertType: String,
        val latitude: String,
        val longitude: String,
    ) : Event
}
