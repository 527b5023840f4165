package com.melretec.sftracker.dvc.membergetmember

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.event.Event

sealed class MemberGetMemberEvent {
    /**
     * The invite entry was tapped from [origin]; [type] is who tapped it (e.g. "guest").
     */
    data class ItemClick(val origin: ImpressionIdentifier, val type: String) : Event
}
