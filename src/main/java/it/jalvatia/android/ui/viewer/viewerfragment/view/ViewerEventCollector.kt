/*
 * Handles viewer events for the fragment's info flyer. Every branch except InfoFlyerShown
 * dismisses the flyer: closing reports the close first, hiding runs the fragment's hide handling
 * first, and InfoFlyerHidden also hides the flyer layout.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.view

import it.jalvatia.android.ui.viewer.shared.animation.fade
import it.jalvatia.android.ui.viewer.viewerfragment.viewmodel.ViewerEvent
import it.jalvatia.android.utils.ext.hide
import kotlinx.coroutines.flow.FlowCollector

internal class ViewerEventCollector(private val fragment: ViewerFragment) : FlowCollector<ViewerEvent> {
    override suspend fun emit(event: ViewerEvent) {
        handleEvent(event)
    }

    private fun handleEvent(event: ViewerEvent) {
        when (event) {
            ViewerEvent.ClosedEvent -> {
                fragment.reportInfoFlyerClosed()
                fragment.dismissInfoFlyer()
            }

            is ViewerEvent.InfoFlyerShown -> {
                // The page is set from the event's result before fade runs on the flyer layout.
                fragment.setPageFromBridge(event.result)
                fade(fragment.infoFlyerLayout, 0)
            }

            is ViewerEvent.HideEvent -> {
                fragment.onHideEvent()
                fragment.dismissInfoFlyer()
            }

            is ViewerEvent.InfoFlyerHidden -> {
                fragment.dismissInfoFlyer()
                fragment.infoFlyerLayout.hide()
            }
        }
    }
}
