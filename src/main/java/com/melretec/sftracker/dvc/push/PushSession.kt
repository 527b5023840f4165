/*
 * Tracks a push-screen impression on top of the generic Session. Counters on the inherited payload
 * change as pushes are listed, deleted and restored, and the exit methods record where the user
 * went through updateExit. Factory.get supplies the push defaults and a conversion that copies
 * both counters into a PushEvent.Impression.
 */
package com.melretec.sftracker.dvc.push

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc
import com.melretec.sftracker.dvc.session.identifiers.PushSettingsIdf

class PushSession(
    eventHandler: EventHandler,
    impressionDefaults: ImpressionDefaultConfiguration,
    conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, PushImpressionPayload) -> PushEvent.Impression,
    payloadMigrationFunction: (PushImpressionPayload, PushImpressionPayload, Boolean) -> Unit):
Session<PushImpressionPayload, PushEvent.Impression>(
    eventHandler,
    impressionDefaults,
    conversionFunction,
    payloadMigrationFunction) {

    override fun createPayload(): PushImpressionPayload.Default {
        return PushImpressionPayload.Default()
    }

    fun onPushUpdated(count: Int) {
        // Overwrites rather than adds: the count is the latest total, so updating with 5 then 3
        // leaves 3.
        payload.itemCount = count
    }

    fun onPushDeleted() {
        payload.run {
            deleteCount++
        }
    }

    fun onPushRestored() {
        // Undoes one deletion but clamps at zero, so restoring when deleteCount is 0 keeps 0
        // instead of giving -1.
        payload.deleteCount = (payload.deleteCount - 1).coerceAtLeast(0)
    }

    fun exitPush(type: PushTrackingType) {
        updateExit(type.identifier)
    }
    fun exitPushSettings() {
        // The settings exit uses the fixed PushSettingsIdf identifier instead of a
        // PushTrackingType.
        updateExit(PushSettingsIdf)
    }

    companion object Factory {
        private val defaultConversion = { origin: ImpressionIdentifier, exit: ImpressionIdentifier, payload: PushImpressionPayload ->
            PushEvent.Impression(payload.itemCount, payload.deleteCount, origin, exit)
        }

        fun get(sfTracker: SFTracker,
                payloadMigrationFunction: (PushImpressionPayload, PushImpressionPayload, Boolean) -> Unit): PushSession {
            // The SFTracker serves as the event handler, and ImpressionDefaultsDvc supplies the
            // impression defaults.
            return PushSession(
                sfTracker,
                ImpressionDefaultsDvc,
                defaultConversion,
                payloadMigrationFunction)
        }
    }
}
