package it.jalvatia.android.ui.search.retailerdetails.bus

import it.jalvatia.android.retailer.contract.model.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Events between the map screen and the fragments shown in its bottom sheet: the sheet's state
 * (map to sheet), a store picked from the list and a store to center the map on (sheet to map).
 * Nothing is replayed: an event sent while nobody collects is lost.
 */
object BottomSheetBehaviourEventBus {

    private val bottomSheetStatus = MutableSharedFlow<BottomSheetStatus>()
    private val storeClicked = MutableSharedFlow<Store>()
    private val centerStore = MutableSharedFlow<Store>()

    suspend fun sendBottomSheetStatus(status: BottomSheetStatus) {
        bottomSheetStatus.emit(status)
    }

    fun observeBottomSheetChange(): Flow<BottomSheetStatus> = bottomSheetStatus.asSharedFlow()

    suspend fun sendStoreClicked(store: Store) {
        storeClicked.emit(store)
    }

    fun observeStoreClicked(): Flow<Store> = storeClicked.asSharedFlow()

    suspend fun sendCenterStore(store: Store) {
        centerStore.emit(store)
    }

    fun observeCenterStore(): Flow<Store> = centerStore.asSharedFlow()
}
