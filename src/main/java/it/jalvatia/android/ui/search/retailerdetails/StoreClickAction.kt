package it.jalvatia.android.ui.search.retailerdetails

import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.ui.search.retailerdetails.bus.BottomSheetBehaviourEventBus

/**
 * A tap on the address of the store shown in the map's sheet: the map centers on that store.
 */
suspend fun storeClickAction(store: Store) {
    BottomSheetBehaviourEventBus.sendCenterStore(store)
}
