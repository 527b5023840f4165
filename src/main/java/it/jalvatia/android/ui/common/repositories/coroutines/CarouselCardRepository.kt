package it.jalvatia.android.ui.common.repositories.coroutines

import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.data.model.StoreCarouselAddonConfiguration
import it.jalvatia.android.data.model.interfaces.IGenericResource

/**
 * The card carousels of a screen: the nearest stores and the story groups.
 */
interface CarouselCardRepository {
    suspend fun fetchStoresCarousel(
        categoryId: Int,
        position: LatLng,
        configuration: StoreCarouselAddonConfiguration
    ): List<IGenericResource>

    suspend fun fetchStoriesCarousel(): List<IGenericResource>
}
