/*
 * Abstract session that tracks an origin, an exit and a payload, and turns them into one event
 * through the conversion function when endSession is called. Call startSession first to build a
 * fresh payload that takes data over from the previous one. Before that, payload reads fall back
 * to a lazily created default.
 */
package com.melretec.sftracker.base.session

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.adapter.AsyncSdkAdapter
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.payload.ImpressionPayload

/**
 * Base class for all Sessions.
 * It holds the responsibility for delegating event dispatching and
 * holding the default identifiers which must remain the same during the session
 */
abstract class Session<out P: ImpressionPayload, E: Event> (
    private val eventHandler: EventHandler,
    private val impressionDefaults: ImpressionDefaultConfiguration,
    private val conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, P) -> E,
    private val payloadMigrationFunction: (P, P, Boolean) -> Unit = { _, _, _ -> }
): EventHandler {

    // Stays null until the first startSession, then is replaced on each later start.
    private var currentPayload: P? = null
    private val sessionRecord = SessionRecord(impressionDefaults.defaultOrigin, impressionDefaults.defaultExit)
    private val defaultPayloadDelegate = lazy {
        createPayload()
    }
    private val defaultPayload: P
        get() = defaultPayloadDelegate.value

    protected abstract fun createPayload(): P

    protected val payload: P
        get() = currentPayload ?: defaultPayload

    @Synchronized
    private fun createMigratedPayload(): P {
        return createPayload().also {
            currentPayload?.let { current ->
                payloadMigrationFunction(it, current, false)
            } ?: kotlin.run {
                // Migrates from the default only if something already read it, so starting a
                // session never creates it just to migrate; the true flag marks this source.
                if (defaultPayloadDelegate.isInitialized()) {
                    payloadMigrationFunction(it, defaultPayload, true)
                }
            }
        }
    }

    protected fun updateExit(exit: ImpressionIdentifier) {
        sessionRecord.updateExit(exit)
    }

    fun exitBack() {
        updateExit(impressionDefaults.defaultBack)
    }

    fun endSession() {
        // Uses the last exit that was set, or the default exit if none was, and uses the default
        // payload if startSession never ran.
        conversionFunction(sessionRecord.origin, sessionRecord.exit, payload).let { event ->
            trackEvent(event)
        }
    }

    fun startSession(origin: ImpressionIdentifier, defaultExit: ImpressionIdentifier) {
        // The new payload is built before the record is reset, so migration still sees the
        // previous session's payload.
        currentPayload = createMigratedPayload()
        sessionRecord.init(origin, defaultExit)
    }

    override fun trackEvent(event: Event) {
        eventHandler.trackEvent(event)
    }

    override fun trackEvent(event: Event, onCompleted: ((AsyncSdkAdapter?, Boolean) -> Unit)?) {
        eventHandler.trackEvent(event, onCompleted)
    }

}
