package it.jalvatia.android.ui.common.repositories.coroutines

import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.interfaces.IGenericResource

/**
 * The carousel of a category's flyers near a position.
 */
interface CarouselCoroutinesRepository {
    /**
     * The category and its carousel, or an empty list when fewer than [minFlyers] flyers are found.
     */
    suspend fun fetchCategoryCarousel(
        category: Category,
        position: LatLng,
        minFlyers: Int
    ): Result<List<IGenericResource>>
}
