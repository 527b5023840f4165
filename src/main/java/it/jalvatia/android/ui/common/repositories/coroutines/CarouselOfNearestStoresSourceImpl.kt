/*
 * Builds a single store carousel for a category near a position, or returns nothing when there are
 * too few stores. It first asks the store service for a count of the nearest stores and compares
 * it with the configuration's minimum. Only if that check passes does it fetch the store list.
 * Each store then gets the card type and a background drawable chosen by its index. Both calls
 * look stores up either by category or by the mobile user id for the current country. A missing
 * id, a failed call or an empty list all lead to an empty result.
 */
package it.jalvatia.android.ui.common.repositories.coroutines

import com.google.android.gms.maps.model.LatLng
import com.melretec.networking.ApiOrchestration
import com.melretec.networking.service.store.StoreServiceDaoCoroutines
import com.melretec.sftracker.dvc.utils.ext.isHighLightCategory
import it.jalvatia.android.R
import it.jalvatia.android.addon.contract.model.CarouselOfStore
import it.jalvatia.android.addon.contract.model.StoreType
import it.jalvatia.android.data.mapper.toStoreList
import it.jalvatia.android.data.model.StoreCarouselAddonConfiguration
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.retailer.contract.model.Store
import javax.inject.Inject

class CarouselOfNearestStoresSourceImpl @Inject constructor(
    private val apiOrchestration: ApiOrchestration
) : CarouselOfNearestStoresSource {

    /**
     * The store DAO is read from apiOrchestration only on its first use and is then reused.
     */
    private val storeServiceDaoLazy =
        lazy { apiOrchestration.storeServiceCoroutinesDao }

    /**
     * Changes each store in place and returns the same list, so callers see the new styles on
     * their own objects.
     */
    private fun assignCardStyles(stores: List<Store>): List<Store> {
        // set shops styles
        for ((pos, store) in stores.withIndex()) {
            store.apply {
                storeType = StoreType.STORE_CARD
                drawableImageId = drawableForPosition(pos)
            }
        }
        return stores
    }

    private suspend fun countNearestStores(
        isByMobileUserId: Boolean,
        categoryId: Int,
        position: LatLng
    ): Int {
        // A failed count request falls back to 0, which keeps the carousel hidden unless minStore
        // is 0 or below.
        if (!isByMobileUserId) {
            return storeServiceDao
                .getStoresNearestForCategoryCount(
                    categoryId,
                    position.latitude,
                    position.longitude
                )
                .getOrDefault(0)
        }

        // In this branch categoryId is not used, and a missing mobile user id for the country
        // counts as zero stores.
        val muid = apiOrchestration.muidForCurrentCountry ?: return 0
        return storeServiceDao
            .getStoresNearestForCategoryCountByMobileUserId(
                muid,
                position.latitude,
                position.longitude
            )
            .getOrDefault(0)
    }

    private suspend fun fetchNearestStores(
        isByMobileUserId: Boolean,
        categoryId: Int,
        position: LatLng,
        configuration: StoreCarouselAddonConfiguration
    ): List<Store> {
        // configuration.limit is passed only on the mobile-user-id path, and a missing id or a
        // failed request gives an empty list.
        if (isByMobileUserId) {
            val muid = apiOrchestration.muidForCurrentCountry ?: return listOf()
            return storeServiceDao
                .getStoresNearestForCategoryByMobileUserId(
                    muid,
                    configuration.limit,
                    position.latitude,
                    position.longitude
                )
                .map { it.toStoreList() }
                .getOrElse { listOf() }
        }

        return storeServiceDao
            .getStoresNearestForCategory(
                categoryId,
                position.latitude,
                position.longitude
            )
            .map { it.toStoreList() }
            .getOrElse { listOf() }
    }

    override suspend fun fetchStoresForCarousel(
        isByMobileUserId: Boolean,
        categoryId: Int,
        position: LatLng,
        configuration: StoreCarouselAddonConfiguration
    ): List<IGenericResource> = runCatching {
        // Because runCatching is inline, each return inside the block leaves
        // fetchStoresForCarousel at once. For example, with minStore 5 and a count of 4, the list
        // is never fetched.
        val stores =
            if (countNearestStores(isByMobileUserId, categoryId, position) <
                configuration.minStore
            ) {
                return listOf()
            } else {
                fetchNearestStores(isByMobileUserId, categoryId, position, configuration)
                    .let(::assignCardStyles)
                    .takeIf(List<Store>::isNotEmpty)
                    ?: return listOf()
            }

        listOf(
            CarouselOfStore(
                stores,
                categoryId.isHighLightCategory(),
                StoreType.STORE_CARD
            )
        )
    }.getOrElse { listOf() }

    /**
     * The image cycles every nine positions. For example, index 10 gives 10 % 9 = 1, which is
     * map_02, while indexes 0 and 9 give map_01.
     */
    private fun drawableForPosition(position: Int): Int {
        return when (position % 9) {
            1 -> R.drawable.map_02
            2 -> R.drawable.map_03
            3 -> R.drawable.map_04
            4 -> R.drawable.map_05
            5 -> R.drawable.map_06
            6 -> R.drawable.map_07
            7 -> R.drawable.map_08
            8 -> R.drawable.map_09
            else -> R.drawable.map_01
        }
    }

    private val storeServiceDao: StoreServiceDaoCoroutines
        get() = storeServiceDaoLazy.value
}
