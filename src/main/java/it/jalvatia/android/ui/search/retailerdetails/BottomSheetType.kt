package it.jalvatia.android.ui.search.retailerdetails

import android.os.Parcelable
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import kotlinx.parcelize.Parcelize

/**
 * Which stores the map's bottom sheet is about: those of a retailer (optionally starting from one
 * of its stores), those of a flyer, or those of the retailers in some categories.
 */
sealed class BottomSheetType : Parcelable {

    @Parcelize
    data class ByRetailer(val retailer: Retailer?, val store: Store? = null) : BottomSheetType()

    @Parcelize
    data class ByFlyer(val flyerId: Int) : BottomSheetType()

    @Parcelize
    data class ByCategoriesFilter(val categoryIds: List<Int>, val isFilterApplied: Boolean) : BottomSheetType()
}
