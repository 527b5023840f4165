/*
 * Opens the retailer details bottom sheet, either for a store or for a flyer. Both public entry
 * points go through createDetailsSheet, which configures a RetailerDetailsBuilder with the
 * constructor's context, and then start the built sheet. openRetailer first settles on a retailer:
 * it uses the one passed in, or looks one up by the store's retailerId through the
 * findRetailerById lambda. By default that lambda asks RetailersRepository.
 */
package it.jalvatia.android.retailer.feature.router

import android.content.Context
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.addon.contract.model.StoreType
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.retailer.contract.router.RetailerRouter
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.map.viewmodel.TypeSheetStatus
import it.jalvatia.android.ui.search.retailerdetails.BottomSheetType
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailsBuilder

class RetailerRouterImpl @JvmOverloads constructor(
    private val context: Context,
    private val findRetailerById: (Int) -> Retailer? = { RetailersRepository.get().getRetailerById(it) }
) : RetailerRouter {

    override fun openRetailer(store: Store?, source: ImpressionIdentifier, tabToOpen: Int?, retailer: Retailer?) {
        // An explicit retailer wins. Otherwise, if the store, its retailerId or the lookup result
        // is null, the method returns without opening anything.
        val retailerToFind = retailer ?: findRetailer(retailerId = store?.retailerId) ?: return
        val tabToShow = tabToOpen ?: getDefaultTab(store)
        val bottomSheetType = BottomSheetType.ByRetailer(retailerToFind, store)

        createDetailsSheet(
            source = source,
            retailer = retailerToFind,
            tabToOpen = tabToShow,
            typeSheetStatus = TypeSheetStatus.STORE_DETAIL,
            bottomSheetType = bottomSheetType
        ).start()
    }

    // Always opens tab 1 with the LIST_STORES status, and carries the flyer id in the sheet type
    // instead of a store.
    override fun openRetailerByFlyer(flyerId: Int, retailer: Retailer, source: ImpressionIdentifier) {
        createDetailsSheet(
            source = source,
            retailer = retailer,
            tabToOpen = 1,
            typeSheetStatus = TypeSheetStatus.LIST_STORES,
            bottomSheetType = BottomSheetType.ByFlyer(flyerId)
        ).start()
    }

    // Store cards open on the second tab, everything else on the first one
    private fun getDefaultTab(store: Store?) = if (store?.storeType == StoreType.STORE_CARD) 1 else 0

    private fun findRetailer(retailerId: Int?): Retailer? {
        if (retailerId == null) return null
        return findRetailerById(retailerId)
    }

    // Returns whatever build() yields, and nothing is shown until the caller calls start() on it.
    private fun createDetailsSheet(
        source: ImpressionIdentifier,
        retailer: Retailer,
        tabToOpen: Int,
        typeSheetStatus: TypeSheetStatus,
        bottomSheetType: BottomSheetType
    ): RetailerDetailsBuilder =
        RetailerDetailsBuilder()
            .with(context)
            .from(source)
            .retailer(retailer)
            .bottomSheetType(bottomSheetType)
            .setTypeSheetStatus(typeSheetStatus)
            .showTab(tabToOpen)
            .build()
}
