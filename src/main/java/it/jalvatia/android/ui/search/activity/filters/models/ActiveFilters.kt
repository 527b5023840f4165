package it.jalvatia.android.ui.search.activity.filters.models

import android.os.Parcelable
import com.melretec.networking.service.sharedcategory.models.QueryParamsFilters
import com.melretec.networking.service.sharedcategory.models.SortingType
import kotlinx.parcelize.IgnoredOnParcel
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
) : Parcelable {

    /**
     * The query parameters of these filters; an unset filter is left null. A new object on every
     * read, since the repositories write its premium flag.
     */
    @IgnoredOnParcel
    val queryParamsFilters: QueryParamsFilters
        get() = QueryParamsFilters(
            sortingType = when (orderType) {
                OrderType.RECOMMENDED -> null
                OrderType.DESCENDING_PRICE -> SortingType.DESCENDING_PRICE
                OrderType.ASCENDING_PRICE -> SortingType.ASCENDING_PRICE
                OrderType.DISCOUNT -> SortingType.DISCOUNT
            },
            minPrice = minPrice.takeIf { it >= 0.0 },
            maxPrice = maxPrice.takeIf { it >= 0.0 },
            retailersList = retailerIds.takeIf { it.isNotEmpty() },
            brandsList = brandIds.takeIf { it.isNotEmpty() }
        )

    /**
     * A changed order and a price range count one each, every checked retailer and brand one more.
     */
    fun getCountOfActiveFilters(): Int {
        val order = if (orderType != OrderType.RECOMMENDED) 1 else 0
        val price = if (minPrice >= 0.0 || maxPrice >= 0.0) 1 else 0
        return order + price + retailerIds.size + brandIds.size
    }

    fun isDefaultFilters(): Boolean = this == ActiveFilters()
}
