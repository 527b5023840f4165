package com.melretec.sftracker.dvc.stories

import com.melretec.sftracker.base.event.Event
import kotlinx.coroutines.CoroutineScope

sealed class StoriesEvent {
    /**
     * A story sub-group became visible; its tracking URL is called in [scope].
     */
    data class StorySubGroupViewability(val scope: CoroutineScope, val trackingUrl: String?) : Event
}
