/*
 * Declares the one call that loads the store carousel for a category near a position.
 */
package it.jalvatia.android.ui.common.repositories.coroutines

import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.data.model.StoreCarouselAddonConfiguration
import it.jalvatia.android.data.model.interfaces.IGenericResource

/**
 * The carousel of the stores nearest to a position.
 */
interface CarouselOfNearestStoresSource {
    /**
     * The configuration carries the minimum store count and the limit taken from the addon.
     */
    suspend fun fetchStoresForCarousel(
        isByMobileUserId: Boolean,
        categoryId: Int,
        position: LatLng,
        configuration: StoreCarouselAddonConfiguration
    ): List<IGenericResource>
}
