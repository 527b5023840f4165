package it.jalvatia.android.sftracker

import com.melretec.core.sftracker.ImpressionIdentifier

/**
 * The session events of a screen: shown ([start], with what opened it), left with back ([back]) and
 * hidden ([stop]).
 */
interface SessionEventListener {
    fun start(origin: ImpressionIdentifier)
    fun back()
    fun stop()
}
