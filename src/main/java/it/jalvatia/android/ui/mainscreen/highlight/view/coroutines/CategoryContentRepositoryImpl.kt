/*
 * Builds a category screen's list as a cold flow that runs on the IO dispatcher. It first fetches
 * the category's flyers near the position, then turns the category's addons into items through the
 * request dispatcher and reads the default-position banner. The flyers go into a
 * FlyerAndNativeList built with the advertise policy, and every emission is the banner followed by
 * that list with the addon items placed among it. After the first emission, each native ad
 * observed for the flyer count is added to the same list and the whole list is emitted again. The
 * three assisted arguments are supplied per screen through the factory, and releaseResources
 * destroys the native ads.
 */
package it.jalvatia.android.ui.mainscreen.highlight.view.coroutines

import com.google.android.gms.maps.model.LatLng
import com.melretec.networking.ApiOrchestration
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import it.jalvatia.android.addon.contract.model.EmptyStateInsideList
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.mapper.flyer.toFlyerList
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.di.IoCoroutinesDispatcher
import it.jalvatia.android.ui.common.repositories.coroutines.AllAddonsRequestDispatcher
import it.jalvatia.android.ui.common.repositories.coroutines.NativeAdRepository
import it.jalvatia.android.ui.mainscreen.addons.AddonsPositionLogic
import it.jalvatia.android.ui.mainscreen.data.AdvertisePolicy
import it.jalvatia.android.ui.mainscreen.data.FlyerAndNativeList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CategoryContentRepositoryImpl @AssistedInject constructor(
    @Assisted private val advertisePolicy: AdvertisePolicy,
    @Assisted private val nativeAdRepository: NativeAdRepository,
    @Assisted private val requestDispatcher: AllAddonsRequestDispatcher,
    private val addonsPositionLogic: AddonsPositionLogic,
    private val apiOrchestration: ApiOrchestration,
    private val addonsRepository: AddonsRepositoryByCategory,
    @IoCoroutinesDispatcher private val dispatcher: CoroutineDispatcher,
) : CategoryContentRepository {

    override fun fetchContent(
        category: Category,
        position: LatLng,
        flyersLimit: Int
    ): Flow<List<IGenericResource>> = flow {
        // getOrThrow turns a failed request, or a failed mapping caught by mapCatching, into an
        // exception, so the flow ends with that error before anything is emitted.
        val flyers = apiOrchestration.flyerServiceDao
            .getFlyersForCategory(category.id, position.latitude, position.longitude, flyersLimit)
            .mapCatching { it.toFlyerList() }
            .getOrThrow()
        // Addons are asked for only after the flyers succeed; the two requests run one after the
        // other, not in parallel.
        val addonResources = requestDispatcher.fetchAddonResources(
            addonsRepository.fetchAddons(category),
            category,
            position
        )
        val banner = requestDispatcher.getDefaultPositionBanner()
        val flyerAndNativeList = FlyerAndNativeList(advertisePolicy).apply { addAll(flyers) }

        // Recomputed at each call from the shared flyerAndNativeList, so each emission shows every
        // native ad added so far. With no flyers, place gets an empty list, so each positioned
        // addon's index is clamped to the list's end: the addon items follow the empty state in
        // position order, and tail addons come last.
        fun compose(): List<IGenericResource> = when {
            // Without flyers the list shows the empty state in place of the grid.
            flyers.isEmpty() -> banner + listOf(EmptyStateInsideList()) +
                addonsPositionLogic.place(listOf(), addonResources)
            else -> banner + addonsPositionLogic.place(flyerAndNativeList.toList(), addonResources)
        }

        emit(compose())
        if (flyers.isNotEmpty()) {
            // Only flyer lists that are not empty wait for ads; the flow completes when
            // observeNativeAds completes.
            nativeAdRepository.observeNativeAds(flyers.size).collect { nativeAd ->
                flyerAndNativeList.add(nativeAd)
                emit(compose())
            }
        }
    }.flowOn(dispatcher)

    override fun releaseResources() {
        nativeAdRepository.destroyNativeAds()
    }

    @AssistedFactory
    interface CategoryContentRepositoryImplFactory {
        fun create(
            advertisePolicy: AdvertisePolicy,
            nativeAdRepositoryImpl: NativeAdRepository,
            requestDispatcher: AllAddonsRequestDispatcher,
        ): CategoryContentRepositoryImpl
    }
}
