/*
 * Models a memo preview session whose payload carries no data, so the Impression it produces holds
 * only the origin and exit identifiers. Each exit method passes one fixed identifier to the
 * inherited updateExit. The Factory builds sessions from an SFTracker, which serves as the event
 * handler, together with ImpressionDefaultsDvc and a shared conversion object.
 */
package com.melretec.sftracker.dvc.memopreview

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.base.session.payload.ImpressionPayload
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc
import com.melretec.sftracker.dvc.session.identifiers.ShareIdf
import com.melretec.sftracker.dvc.session.identifiers.SkipIdf
import com.melretec.sftracker.dvc.session.identifiers.UpdateOfferIdf

class MemoPreviewSession(
    eventHandler: EventHandler,
    impressionDefaults: ImpressionDefaultConfiguration,
    conversionFunction: (origin: ImpressionIdentifier, exit: ImpressionIdentifier, payload: ImpressionPayload.Empty) -> MemoPreviewEvent.Impression
) : Session<ImpressionPayload.Empty, MemoPreviewEvent.Impression>(
    eventHandler = eventHandler,
    impressionDefaults = impressionDefaults,
    conversionFunction = conversionFunction
) {

    /**
     * Returns the single Empty object, because there is no per-session state to collect.
     */
    override fun createPayload(): ImpressionPayload.Empty = ImpressionPayload.Empty

    fun exitShare() = updateExit(ShareIdf)

    fun exitSkip() = updateExit(SkipIdf)

    fun exitUpdateOffer() = updateExit(UpdateOfferIdf)

    companion object Factory {

        // The payload argument is ignored because it is always Empty. The object is stateless, so
        // one instance serves every session.
        private object MemoPreviewConversion : (ImpressionIdentifier, ImpressionIdentifier, ImpressionPayload.Empty) -> MemoPreviewEvent.Impression {
            override fun invoke(
                origin: ImpressionIdentifier,
                exit: ImpressionIdentifier,
                payload: ImpressionPayload.Empty
            ): MemoPreviewEvent.Impression {
                return MemoPreviewEvent.Impression(
                    origin,
                    exit
                )
            }
        }

        private val conversionFunction: MemoPreviewConversion = MemoPreviewConversion

        // Each call builds a new session; the SFTracker is passed as the event handler.
        fun get(sfTracker: SFTracker): MemoPreviewSession {
            return MemoPreviewSession(
                eventHandler = sfTracker,
                impressionDefaults = ImpressionDefaultsDvc,
                conversionFunction = conversionFunction
            )
        }
    }
}
