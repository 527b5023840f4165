package it.jalvatia.android.ui.search.activity.filters.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The filters the user chose on the search filters screen: the order, the price range (-1.0 marks
 * an unset bound) and the checked retailers and brands, by id. The defaults mean no filter.
 */
@Parcelize
data class ActiveFilters(
    val orderType: OrderType = OrderType.RECOMMENDED,
    val minPrice: Double = -1.0,
    val maxPrice: Double = -1.0,
    val retailerIds: List<Int> = emptyList(),
    val brandIds: List<Int> = emptyList(),
) : Parcelable
