package com.melretec.sftracker.base.session

import com.melretec.core.sftracker.ImpressionIdentifier

/**
 * The identifiers a session uses before it is started and when the user goes back.
 */
interface ImpressionDefaultConfiguration {
    val defaultBack: ImpressionIdentifier
    val defaultOrigin: ImpressionIdentifier
    val defaultExit: ImpressionIdentifier
}
