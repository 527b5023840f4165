package it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell

import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * The flyers proposed after [flyer] for a user at [latLng].
 */
interface FlyerCrossellRepository {
    suspend fun getFlyersCrossSell(flyer: Flyer, latLng: LatLng): List<Flyer>

    /**
     * The name the viewer's next-flyer use case calls.
     */
    suspend fun getCrossellFlyers(flyer: Flyer, latLng: LatLng): List<Flyer> = getFlyersCrossSell(flyer, latLng)
}
