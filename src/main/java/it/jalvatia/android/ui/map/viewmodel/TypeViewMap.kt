package it.jalvatia.android.ui.map.viewmodel

import it.jalvatia.android.retailer.contract.model.Store

/**
 * What the map screen draws: loading, no stores found, the stores' markers, a store to open over
 * its markers, one store's details in the sheet, or the list of stores in the sheet.
 */
sealed class TypeViewMap {
    object Loading : TypeViewMap()

    data class NoStores(val retailerName: String?) : TypeViewMap()

    data class Map(val stores: List<Store>) : TypeViewMap()

    data class StoreToOpen(val store: Store, val stores: List<Store>) : TypeViewMap()

    data class StoreDetail(val store: Store) : TypeViewMap()

    data class ListStores(val retailerName: String?, val stores: List<Store>) : TypeViewMap()
}
