/*
 * Groups tooltip events; DismissSearch implements Event, not TooltipEvent, and carries its dismiss
 * type.
 */
package com.melretec.sftracker.dvc.tooltip

import com.melretec.sftracker.base.event.Event

sealed class TooltipEvent {
    data class DismissSearch constructor(val dismissType: DismissType) : Event
}
