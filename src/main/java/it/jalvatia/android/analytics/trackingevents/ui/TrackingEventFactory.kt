package it.jalvatia.android.analytics.trackingevents.ui

import com.melretec.location.position.LocationHandler
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.dvc.flyerwebview.FlyerWebViewEvent
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Events built from the screens' data.
 */
object TrackingEventFactory {

    /**
     * The retailer details opened from [flyer], at the user's current position.
     */
    suspend fun retailerDetailsEvent(
        locationHandler: LocationHandler,
        flyer: Flyer,
        sessionId: String,
        retailer: Retailer,
    ): Event {
        val position = locationHandler.getCurrentPosition()
        return FlyerWebViewEvent.RetailerDetails(flyer.id, sessionId, retailer.id, position?.lat, position?.lng)
    }
}
