/*
 * Models the rows of the search filter list; each nested class reports one fixed
 * SearchFiltersItemType. BrandItem, RetailerItem and OrderGroup keep their selection in var fields
 * that change in place, while PriceRange is immutable and Parcelable.
 */
package it.jalvatia.android.ui.search.activity.filters.models

import android.os.Parcelable
import androidx.annotation.StringRes
import it.jalvatia.android.data.model.sharedbrand.SharedBrand
import it.jalvatia.android.retailer.contract.model.Retailer
import kotlinx.parcelize.Parcelize

sealed class SearchFiltersItem {

    /**
     * A value of -1.0 means the bound is unset, so the defaults describe an open range.
     */
    @Parcelize
    data class PriceRange(
        val min: Double = -1.0,
        val max: Double = -1.0,
        val isValid: Boolean = true,
        override val type: SearchFiltersItemType = SearchFiltersItemType.PRICE_RANGE
    ) : SearchFiltersItems, Parcelable {

        fun isDefaultMaxPrice(): Boolean = max == -1.0

        fun isDefaultMinPrice(): Boolean = min == -1.0

        /**
         * True only when neither bound is set; min=10.0 with max=-1.0 gives false.
         */
        fun isDefaultRange(): Boolean = isDefaultMinPrice() && isDefaultMaxPrice()

        override fun toString(): String {
            return "PriceRange(min=$min, max=$max, isValid=$isValid, type=$type)"
        }
    }

    /**
     * Because this is a data class, equals and hashCode include isChecked, so toggling it changes
     * both.
     */
    data class BrandItem(val brand: SharedBrand, var isChecked: Boolean = false) : SearchFiltersItems {
        override val type: SearchFiltersItemType = SearchFiltersItemType.BRAND_ITEM

        override fun toString(): String {
            return "BrandItem(brand=$brand, isChecked=$isChecked)"
        }
    }

    data class RetailerItem(val retailer: Retailer, var isChecked: Boolean = false) : SearchFiltersItems {
        override val type: SearchFiltersItemType = SearchFiltersItemType.RETAILER_ITEM

        override fun toString(): String {
            return "RetailerItem(retailer=$retailer, isChecked=$isChecked)"
        }
    }

    /**
     * Holds a single chosen OrderType, starting at RECOMMENDED.
     */
    data class OrderGroup(var orderTypeChecked: OrderType = OrderType.RECOMMENDED) : SearchFiltersItems {
        override val type: SearchFiltersItemType = SearchFiltersItemType.ORDER_GROUP
    }

    data class Header(@StringRes val label: Int) : SearchFiltersItems {
        override val type: SearchFiltersItemType = SearchFiltersItemType.FILTER_HEADER
    }

}
