package it.jalvatia.android.utils.mock

import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.adapter.AsyncSdkAdapter
import com.melretec.sftracker.base.adapter.SdkAdapter
import com.melretec.sftracker.base.event.Event

/**
 * Stand-ins for Compose previews, which have no application graph.
 */
object MockHelper {

    /**
     * A tracker that drops every event and adapter.
     */
    fun mockSfTracker(): SFTracker = object : SFTracker {
        override fun addAdapter(adapter: SdkAdapter) {}

        override fun trackEvent(event: Event) {}

        override fun trackEvent(event: Event, onCompleted: ((AsyncSdkAdapter?, Boolean) -> Unit)?) {}
    }
}
