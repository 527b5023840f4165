/*
 * Records the latest flyer state and page from page selections and turns them into viewer events.
 * The events are a browse event for each flyer page selected and a close event that repeats the
 * last recorded page. onImpression only stores the medium, so it must come before the selections
 * whose events should carry it. Every event goes to the tracker and then to eventsCallback. The
 * latitude and longitude of the events are always null, and location is never read here.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.event

import com.melretec.core.sftracker.UtmMedium
import com.melretec.location.position.LocationHandler
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.session.UnknownIdf
import com.melretec.sftracker.dvc.viewer.ViewerEvent
import com.melretec.sftracker.dvc.viewer.ViewerPayloadProvider
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedState
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib

/**
 * Sends the viewer's events through the tracker: a browse event for each flyer page selected and
 * a close event for the last page seen when the viewer closes. Each sent event also goes to
 * eventsCallback. The other callbacks have no tracker event and send nothing.
 */
class ViewerEventTracker(
    private val tracker: SFTracker,
    private val payloadFactory: ViewerPayloadProvider,
    private val location: LocationHandler,
    private val eventsCallback: (Event) -> Unit,
) : ViewerEventHandler {

    /**
     * Null until the first page selection, and onViewerClosed sends nothing while it is null.
     */
    private var lastState: ViewerSharedState? = null
    /**
     * Written together with lastState, so the initial 1 never reaches an event.
     */
    private var lastPage: Int = 1
    /**
     * UnknownIdf until onImpression is called, so events sent before that carry UnknownIdf as
     * their medium.
     */
    private var impressionIdentifier: UtmMedium = UnknownIdf

    /**
     * The same event object goes first to the tracker and then to the callback; if track throws,
     * the callback is not reached.
     */
    private fun send(event: Event) {
        tracker.track(event)
        eventsCallback(event)
    }

    /**
     * State and page are stored before sending, so a later close reports this page. For example,
     * after selecting pages 1, 2 and 5 and then closing, FlyerClose carries flyerPage 5.
     */
    override fun onFlyerPageSelected(viewerState: ViewerSharedState, pageNumber: Int) {
        lastState = viewerState
        lastPage = pageNumber
        // The timestamp is taken when the event is built, and utmSource is always null.
        send(
            ViewerEvent.FlyerBrowse(
                flyerId = viewerState.flyer.id,
                flyerPage = pageNumber,
                retailerId = viewerState.retailer.id,
                categoryId = viewerState.category.id,
                latitude = null,
                longitude = null,
                utmMedium = impressionIdentifier,
                utmSource = null,
                timestamp = System.currentTimeMillis(),
            )
        )
    }

    /**
     * Reuses the ids of the last selected state. Each call sends a new close event with the same
     * page until another page is selected.
     */
    override fun onViewerClosed() {
        val state = lastState ?: return
        send(
            ViewerEvent.FlyerClose(
                flyerId = state.flyer.id,
                flyerPage = lastPage,
                retailerId = state.retailer.id,
                categoryId = state.category.id,
                latitude = null,
                longitude = null,
                utmMedium = impressionIdentifier,
                utmSource = null,
                timestamp = System.currentTimeMillis(),
            )
        )
    }

    /**
     * Sends nothing itself and only changes the medium of the events that follow.
     */
    override fun onImpression(impressionIdentifier: UtmMedium) {
        this.impressionIdentifier = impressionIdentifier
    }

    /**
     * From here to the end, each callback returns Unit and neither sends an event nor changes the
     * recorded state.
     */
    override fun onCrossellPageSelected() = Unit
    override fun onAdvPageSelected(flyerId: Int, advId: String, placementId: String) = Unit
    override fun onCrossellIconTapped() = Unit
    override fun onNextFlyerTapped() = Unit
    override fun onPreviewRequested(flyerId: Int) = Unit
    override fun onPushFlyerRequested(gibId: String?) = Unit
    override fun onShareFlyerPage(gibId: String?, pageNumber: Int) = Unit
    override fun onFlyerViewed() = Unit
    override fun sendDoubleTapZoomEvent(flyer: Flyer, productId: String, flyerGib: FlyerGib?) = Unit
    override fun onViewerShown() = Unit
    override fun onViewerHidden() = Unit
    override fun onViewerForeground() = Unit
    override fun onViewerBack() = Unit
    override fun onViewerDismissed() = Unit
    override fun onViewerExited() = Unit
    override fun onViewerReloaded() = Unit
    override fun onClippingClosed() = Unit
}
