package it.jalvatia.android.ui.viewer.viewerfragment.event

import java.util.UUID

/**
 * The id of the screen session the events of one flyer share.
 */
class WrapSessionHelper {
    private val sessionUUID = UUID.randomUUID().toString()

    fun getSessionUUID(): String = sessionUUID
}
