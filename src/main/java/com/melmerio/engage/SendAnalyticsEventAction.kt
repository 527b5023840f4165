/*
 * Wraps one StreamFullyEvent as an action that a StreamFullyClient can run.
 */
package com.melmerio.engage

import com.melmerio.streamfully.StreamFullyClient
import com.melmerio.streamfully.events.StreamFullyEvent

internal class SendAnalyticsEventAction(private val event: StreamFullyEvent, private val logger: AnalyticsLogger) :
    (StreamFullyClient) -> Unit {

    override fun invoke(client: StreamFullyClient) {
        processEvent(client)
    }

    fun processEvent(client: StreamFullyClient) {
        client.process(event)
        // The log line is written only after process returns, so an exception from process skips
        // it.
        AnalyticsLogger.getLogger(logger).log("send event to SFAnalytics: $event")
    }
}
