/*
 * Loads the flyers for one category near a map position and turns them into the resources for a
 * category carousel. The request result is mapped to a flyer list and then checked against a
 * minimum count. Any failure along the way is logged and becomes an empty list. An assisted
 * factory supplies the origin impression identifier when an instance is created, while dependency
 * injection supplies the network access.
 */
package it.jalvatia.android.ui.common.repositories.coroutines

import com.google.android.gms.maps.model.LatLng
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.networking.ApiOrchestration
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import it.jalvatia.android.addon.contract.model.CarouselOfFlyers
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.mapper.flyer.toFlyerList
import it.jalvatia.android.data.model.interfaces.IGenericResource
import timber.log.Timber

class CarouselCoroutinesRepositoryImpl @AssistedInject constructor(
    @Assisted private val originIdentifier: ImpressionIdentifier,
    private val apiOrchestration: ApiOrchestration
) : CarouselCoroutinesRepository {

    /**
     * The result holds either nothing or exactly the category followed by its flyer carousel. For
     * example, with minFlyers 3 and only 2 flyers returned, the result is an empty list.
     */
    override suspend fun fetchCategoryCarousel(
        category: Category,
        position: LatLng,
        minFlyers: Int
    ): Result<List<IGenericResource>> =
        apiOrchestration
            .flyerServiceDao
            .getUnlimitedFlyersForCategory(
                category.id,
                position.latitude,
                position.longitude
            )
            .map { it.toFlyerList() }
            .mapCatching { flyers ->
                if (flyers.size < minFlyers) {
                    listOf<IGenericResource>()
                } else {
                    // The carousel takes the category id as its resourceId, so it can be matched
                    // back to the category placed before it.
                    CarouselOfFlyers(flyers, originIdentifier)
                        .apply { this.resourceId = category.id }
                        .let { listOf<IGenericResource>(category, it) }
                }
            }
            .recoverCatching {
                // A failed request, flyer mapping or carousel build is logged here and turned into
                // a successful empty list, so callers see no error.
                Timber.e(it)
                listOf()
            }

    /**
     * Dagger uses this factory to pass in the origin identifier at creation time and to inject
     * apiOrchestration itself.
     */
    @AssistedFactory
    interface CarouselCoroutinesRepositoryImplFactory {

        fun create(
            originIdentifier: ImpressionIdentifier
        ): CarouselCoroutinesRepositoryImpl
    }
}
