/*
 * The base Session is given an event handler, impression defaults and a function turning origin,
 * exit and payload into the impression event. This subclass's payload is always the Empty object,
 * and the exit is set through one of three methods.
 */
package com.melretec.sftracker.dvc.infocontacts

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.EventHandler
import com.melretec.sftracker.base.session.ImpressionDefaultConfiguration
import com.melretec.sftracker.base.session.Session
import com.melretec.sftracker.base.session.payload.ImpressionPayload
import com.melretec.sftracker.dvc.ImpressionDefaultsDvc
import com.melretec.sftracker.dvc.session.identifiers.ContactsIdf
import com.melretec.sftracker.dvc.session.identifiers.LegalIdf
import com.melretec.sftracker.dvc.session.identifiers.LicencesIdf

/**
 * Session of the info and contacts screen; its impression carries only origin and exit.
 */
class InfoContactsSession(
    eventHandler: EventHandler,
    impressionDefaults: ImpressionDefaultConfiguration,
    conversionFunction: (ImpressionIdentifier, ImpressionIdentifier, ImpressionPayload.Empty) -> InfoContactsEvent.Impression
) : Session<ImpressionPayload.Empty, InfoContactsEvent.Impression>(eventHandler, impressionDefaults, conversionFunction) {

    /**
     * Always the shared Empty object, because this screen's impression has nothing beyond origin
     * and exit.
     */
    override fun createPayload() = ImpressionPayload.Empty

    /**
     * Each exit method only hands a fixed identifier to the base updateExit.
     */
    fun exitContacts() = updateExit(ContactsIdf)

    fun exitLegal() = updateExit(LegalIdf)

    fun exitLicences() = updateExit(LicencesIdf)

    companion object Factory {
        // The tracker serves as the event handler, defaults come from ImpressionDefaultsDvc, and
        // the conversion ignores the empty payload, keeping just origin and exit.
        fun get(sfTracker: SFTracker) = InfoContactsSession(
            sfTracker,
            ImpressionDefaultsDvc
        ) { origin, exit, _ -> InfoContactsEvent.Impression(origin, exit) }
    }
}
