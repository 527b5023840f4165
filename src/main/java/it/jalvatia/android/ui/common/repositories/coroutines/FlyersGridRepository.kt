package it.jalvatia.android.ui.common.repositories.coroutines

import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * The flyers of a category near a position, as the grid shows them.
 */
interface FlyersGridRepository {
    /**
     * The flyers, nearest first; an empty list when the request fails.
     */
    suspend fun fetchFlyers(categoryId: Int, position: LatLng, limit: Int): List<Flyer>
}
