/*
 * Forwards the three SessionEventListener callbacks to one Session, so that screens start,
 * back-exit and end a session through this interface rather than calling Session directly.
 */
package it.jalvatia.android.sftracker

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.dvc.session.identifiers.BackgroundIdf

class SessionEventListenerImpl @JvmOverloads constructor(
    private val session: Session<*, *>,
    private val defaultExit: ImpressionIdentifier = BackgroundIdf,
) : SessionEventListener {
    override fun start(origin: ImpressionIdentifier) {
        // Every start pairs the origin with defaultExit, which is BackgroundIdf unless the caller
        // supplies another.
        session.startSession(origin, defaultExit)
    }

    override fun back() {
        session.exitBack()
    }

    override fun stop() {
        session.endSession()
    }
}
