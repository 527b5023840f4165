/*
 * Memo-style info screen impression; as a CommonPayload, extractLocalyticsCommonPayload can read
 * its origin and exit.
 */
package com.melretec.sftracker.dvc.infocontacts

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.payload.CommonPayload

sealed class InfoContactsEvent {
    data class Impression(
        override val origin: ImpressionIdentifier,
        override val exit: ImpressionIdentifier
    ) : Event, CommonPayload
}
