/*
 * Reports a flyer view to the viewer event handler and returns the same flyer wrapped in a Result.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import it.jalvatia.android.ui.viewer.viewerfragment.event.ViewerEventHandler
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

class NotifyFlyerViewedUseCase(
    private val viewerEventHandler: ViewerEventHandler
) {
    operator fun invoke(flyer: Flyer?): Result<Flyer> {
        return runCatching {
            // A null flyer yields a failed Result before the handler is called; anything thrown by
            // onFlyerViewed also becomes a failure.
            if (flyer == null) {
                throw IllegalArgumentException("Flyer is null")
            }
            viewerEventHandler.onFlyerViewed()
            flyer
        }
    }
}
