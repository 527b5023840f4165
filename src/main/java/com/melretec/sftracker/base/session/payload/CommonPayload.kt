package com.melretec.sftracker.base.session.payload

import com.melretec.core.sftracker.ImpressionIdentifier

/**
 * Where an impression came from and how it was left.
 */
interface CommonPayload {
    val origin: ImpressionIdentifier
    val exit: ImpressionIdentifier
}
