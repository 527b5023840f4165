package it.jalvatia.android.ui.map.viewmodel

import androidx.lifecycle.ViewModel
import it.jalvatia.android.ui.search.retailerdetails.BottomSheetType
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shared by the map screen's fragments (activity scope): a new bottom sheet type sent here makes
 * the map reload its stores for it.
 */
class MapSharedViewModel : ViewModel() {
    val bottomSheetType = MutableSharedFlow<BottomSheetType>(replay = 1)
}
