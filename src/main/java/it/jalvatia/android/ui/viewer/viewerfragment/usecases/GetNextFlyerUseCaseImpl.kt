/*
 * Picks the next flyer as the first cross-sell flyer the repository returns for the current flyer
 * and the device's current position.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import com.melretec.location.position.LocationHandler
import it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell.FlyerCrossellRepository
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

class GetNextFlyerUseCaseImpl(
    private val locationHandler: LocationHandler,
    private val flyerCrossellRepository: FlyerCrossellRepository
) : GetNextFlyerUseCase {

    /**
     * Returns null in several cases: no position, no coordinates, an empty list, or any step
     * throwing. Callers cannot tell these cases apart.
     */
    override suspend fun getNextFlyer(currentFlyer: Flyer): Flyer? {
        return try {
            val location = locationHandler.getCurrentPosition() ?: return null
            val flyerLocation = location.getLatLng() ?: return null

            val flyers = flyerCrossellRepository.getCrossellFlyers(
                currentFlyer,
                flyerLocation
            )

            flyers.firstOrNull()
        } catch (exception: Throwable) {
            null
        }
    }
}
