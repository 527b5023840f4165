/*
 * Groups two user action events: a drawer closing, which carries its exit method, and a singleton
 * with no data for the main activity opening.
 */
package com.melretec.sftracker.dvc.useraction

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event

sealed class UserActionEvent {
    data class DrawerClosed internal constructor(
        val exitMethod: ImpressionIdentifier
    ) : Event

    object MainActivityOpen : Event
}
