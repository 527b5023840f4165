/*
 * The tracking callbacks the viewer tab calls when pages are selected, taps happen or the viewer
 * changes visibility. Each implementation decides which of these become events. ViewerEventTracker
 * sends only page browse and close events.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.event

import com.melretec.core.sftracker.UtmMedium
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedState
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib

/**
 * What the viewer tab reports to tracking.
 */
interface ViewerEventHandler {
    /**
     * pageNumber is the flyer page just selected, and viewerState supplies the flyer, retailer and
     * category ids for the event.
     */
    fun onFlyerPageSelected(viewerState: ViewerSharedState, pageNumber: Int)
    fun onCrossellPageSelected()
    fun onAdvPageSelected(flyerId: Int, advId: String, placementId: String)
    fun onCrossellIconTapped()
    fun onNextFlyerTapped()
    fun onPreviewRequested(flyerId: Int)
    fun onPushFlyerRequested(gibId: String?)
    fun onShareFlyerPage(gibId: String?, pageNumber: Int)
    fun onFlyerViewed()
    fun sendDoubleTapZoomEvent(flyer: Flyer, productId: String, flyerGib: FlyerGib?)
    /**
     * Sets the medium carried by the events sent after it, not by those sent earlier.
     */
    fun onImpression(impressionIdentifier: UtmMedium)
    fun onViewerShown()
    fun onViewerHidden()
    fun onViewerForeground()
    fun onViewerBack()
    fun onViewerDismissed()
    fun onViewerExited()
    fun onViewerReloaded()
    /**
     * ViewerEventTracker turns this into a close event for the last page reported through
     * onFlyerPageSelected.
     */
    fun onViewerClosed()
    fun onClippingClosed()
}
