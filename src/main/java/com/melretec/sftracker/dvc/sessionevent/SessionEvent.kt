package com.melretec.sftracker.dvc.sessionevent

import com.melretec.sftracker.base.event.Event

/**
 * The app coming to the foreground and going to the background.
 */
sealed class SessionEvent : Event {
    object SessionStart : SessionEvent()
    object SessionEnd : SessionEvent()
}
