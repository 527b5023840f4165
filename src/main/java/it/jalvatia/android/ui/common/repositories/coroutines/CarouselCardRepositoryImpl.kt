/*
 * Builds the two card carousels by handing each request to its source. For stores it adds only one
 * flag: whether the requested category is the highlight category. If there is no highlight
 * category, the flag is false.
 */
package it.jalvatia.android.ui.common.repositories.coroutines

import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.data.model.StoreCarouselAddonConfiguration
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.session.CategoriesRepository
import javax.inject.Inject

class CarouselCardRepositoryImpl @Inject constructor(
    private val nearestStoresSource: CarouselOfNearestStoresSource,
    private val storiesSource: CarouselOfStoriesSource,
    private val categoriesRepository: CategoriesRepository,
) : CarouselCardRepository {

    /**
     * On the highlight category the stores are picked for the mobile user; elsewhere by category.
     */
    override suspend fun fetchStoresCarousel(
        categoryId: Int,
        position: LatLng,
        configuration: StoreCarouselAddonConfiguration
    ): List<IGenericResource> = nearestStoresSource.fetchStoresForCarousel(
        isByMobileUserId = categoriesRepository.highlightCategory?.id == categoryId,
        categoryId = categoryId,
        position = position,
        configuration = configuration
    )

    /**
     * No position or setting is passed, so the stories carousel depends only on the stories
     * source.
     */
    override suspend fun fetchStoriesCarousel(): List<IGenericResource> =
        storiesSource.fetchStoriesForCarousel()
}
