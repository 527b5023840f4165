/*
 * Builds the open event of a web flyer. It copies the flyer's id, type and retailer and the
 * caller's values into FlyerWebViewEvent.Open, and adds the coordinates read from LocationHandler
 * at call time.
 */
package it.jalvatia.android.analytics.trackingevents.domain

import com.melretec.core.sftracker.TrackingSource
import com.melretec.location.position.LocationHandler
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.dvc.flyerwebview.FlyerWebViewEvent
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * The open event of a web flyer, at the user's current position.
 */
class GetFlyerOpenWebViewEventUseCase(private val locationHandler: LocationHandler) {
    /**
     * The function suspends only while the current position is read; every other field comes
     * straight from the arguments.
     */
    suspend operator fun invoke(
        flyer: Flyer,
        categoryId: Int,
        downloadUri: String?,
        source: TrackingSource,
        pushApiJobId: String?,
        isFirstFlyerOpen: Boolean,
        sortOrder: String?,
    ): Event {
        // A null position does not stop the event: latitude and longitude are both left null, so
        // the event is still sent without a location.
        val position = locationHandler.getCurrentPosition()
        return FlyerWebViewEvent.Open(
            flyerId = flyer.id,
            flyerType = flyer.type,
            retailerId = flyer.retailerId,
            categoryId = categoryId,
            downloadUri = downloadUri,
            source = source,
            pushApiJobId = pushApiJobId,
            isFirstFlyerOpen = isFirstFlyerOpen,
            sortOrder = sortOrder,
            latitude = position?.lat,
            longitude = position?.lng,
        )
    }
}
