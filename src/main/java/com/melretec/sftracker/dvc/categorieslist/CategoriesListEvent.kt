/*
 * Defines the categories-list events; its only case, Impression, carries an origin and an exit
 * identifier and is both an Event and a CommonPayload.
 */
package com.melretec.sftracker.dvc.categorieslist

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload

sealed class CategoriesListEvent {

    data class Impression(override val origin: ImpressionIdentifier,
                          override val exit: ImpressionIdentifier) :
        Event,
        CommonPayload
}
