package it.jalvatia.android.ui.search.repository

import androidx.annotation.StringRes
import it.jalvatia.android.data.model.sharedbrand.SharedBrand
import it.jalvatia.android.data.model.sharedcategory.SharedCategory
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.search.activity.filters.models.ActiveFilters
import it.jalvatia.android.ui.search.fragments.productsresults.ProductResultSource
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearch
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearchType

/**
 * Class that represent the different type of items that are shown either in the suggestion
 * or in the result of the search
 */
sealed class SearchItem {

    /**
     * Item that represent a search result
     * @param product is the product searched and is in the result list
     */
    data class ResultProduct(val product: FlyerGib) : SearchItems {
        /**
         * The type is declared in the class body, not the constructor, so equals, hashCode,
         * toString and copy ignore it. Equality depends only on the product.
         */
        override val type = SearchItemType.RESULT_PRODUCT
    }

    /**
     * Item that represent a recent searched element
     * (retailer, brand, or product).
     * @param recentSearches is the searched object
     */
    data class RecentSearchedItem(val recentSearches: RecentSearch) : SearchItems {
        /**
         * The when has no else branch, so it must cover every RecentSearchType; adding a new type
         * stops compiling here until it is mapped. The value is fixed once, when the item is
         * built.
         */
        override val type = when (recentSearches.recentSearchType) {
            RecentSearchType.RETAILER -> SearchItemType.RECENT_SEARCHES_RETAILER
            RecentSearchType.PRODUCT -> SearchItemType.RECENT_SEARCHES_PRODUCT
            RecentSearchType.BRAND -> SearchItemType.RECENT_SEARCHES_BRAND
        }
    }

    /**
     * Item that can be: the header for a list of suggested items
     * or the header for a list of results
     * @param label The string for the label of the header
     */
    data class Header(@StringRes val label: Int, val withAction: Boolean = false) : SearchItems {
        /**
         * Two headers with the same label but a different withAction are not equal, so any list
         * diffing treats them as distinct items.
         */
        override val type = SearchItemType.HEADER
    }

    /**
     * Item that represent a shared category
     * @param sharedCategory The shared category
     */
    data class SharedCategoryItem(val sharedCategory: SharedCategory) : SearchItems {
        override val type = SearchItemType.SHARED_CATEGORY
    }

    /**
     * Item that represent the filter button
     * @param resultSource The source used for finding promotions of products
     * @param activeFilters The filters selected by the user
     */
    data class FiltersButton(
        val resultSource: ProductResultSource?,
        val activeFilters: ActiveFilters
    ) : SearchItems {
        /**
         * A null resultSource is allowed; only activeFilters is always present.
         */
        override val type = SearchItemType.FILTERS_BUTTON
    }

    /**
     * Item that represent an empty state
     */
    data class EmptyState(
        val query: String,
        @StringRes val firstLabel: Int,
        @StringRes val secondLabel: Int
    ) : SearchItems {
        override val type = SearchItemType.EMPTY_STATE
    }

    /**
     * Item that represents the header of search result
     *
     * @param label the string resource for the header label
     */
    data class AutocompleteHeader(@StringRes val label: Int) : SearchItems {
        override val type = SearchItemType.AUTOCOMPLETE_HEADER
    }

    /**
     * Item that represent a retailer in autocomplete search result
     * @param retailer the retailer selected
     */
    data class AutocompleteRetailer(val retailer: Retailer) : SearchItems {
        override val type = SearchItemType.AUTOCOMPLETE_RETAILER
    }

    /**
     * Item that represent a category in autocomplete search result
     * @param sharedCategory the category selected
     */
    data class AutocompleteProduct(val sharedCategory: SharedCategory) : SearchItems {
        override val type = SearchItemType.AUTOCOMPLETE_PRODUCT
    }

    /**
     * Item that represent a brand in autocomplete search result
     * @param sharedBrand the brand selected
     */
    data class AutocompleteBrand(val sharedBrand: SharedBrand) : SearchItems {
        override val type = SearchItemType.AUTOCOMPLETE_BRAND
    }

    /**
     * Item that represent a list of retailers in autocomplete search result
     * @param label The string for the label of the header
     * @param retailers the list containing other retailers
     */
    data class AutocompleteShowMoreRetailers(
        @StringRes val label: Int,
        val retailers: List<SearchItems>
    ) : SearchItems {
        /**
         * The retailers list is compared element by element in equals, so a change to any nested
         * item makes the whole item unequal.
         */
        override val type = SearchItemType.AUTOCOMPLETE_SHOW_MORE_RETAILERS
    }

    /**
     * Item that represent a list of brands in autocomplete search result
     * @param label The string for the label of the header
     * @param brands the list containing other brands
     */
    data class AutocompleteShowMoreBrands(
        @StringRes val label: Int,
        val brands: List<SearchItems>
    ) : SearchItems {
        /**
         * The brands list is compared element by element in equals, the same as the retailers list
         * above.
         */
        override val type = SearchItemType.AUTOCOMPLETE_SHOW_MORE_BRANDS
    }

    /**
     * Item that represent a suggested brand
     */
    data class SuggestedBrandItem(val sharedBrand: SharedBrand) : SearchItems {
        override val type = SearchItemType.SUGGESTED_BRAND
    }

    /**
     * Item that represent the retailers recommended
     */
    data class RecommendedRetailerItem(val retailer: Retailer) : SearchItems {
        override val type = SearchItemType.RECOMMENDED_RETAILERS
    }

    /**
     * View that represent the show all promotions button
     * @param flyer the object sponsored
     */
    data class ShowAllSponsoredProducts(val flyer: Flyer) : SearchItems {
        override val type = SearchItemType.SHOW_ALL_SPONSORED_PRODUCTS
    }

    /**
     * Item that represent the carousel of promotions
     * @param flyer the object sponsored
     * @param sponsoredList the List of promotions linked
     */
    data class CarouselOfSponsoredProducts(val flyer: Flyer, val sponsoredList: List<ResultProduct>) : SearchItems {
        /**
         * The sponsoredList takes only ResultProduct items, so the carousel cannot hold headers or
         * other item kinds. An empty list is accepted.
         */
        override val type = SearchItemType.SPONSORED_CAROUSEL
    }
}
