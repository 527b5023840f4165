/*
 * Describes the search settings that SearchConfigLoader parses from the JSON remote-config key
 * search_config. Each property is bound to a snake_case JSON name through SerializedName, so a
 * Kotlin property can be renamed freely, but changing a SerializedName string stops existing
 * remote values from matching. Every parameter has a default, so Kotlin emits a no-argument
 * constructor that Gson uses, and keys missing from the JSON keep the values shown here.
 */
package it.jalvatia.android.utils.remoteconfig

import com.google.gson.annotations.SerializedName
import it.jalvatia.android.data.model.sharedbrand.SharedBrand
import it.jalvatia.android.data.model.sharedcategory.SharedCategory

data class SearchConfigData(
    @SerializedName("shared_categories")
    val sharedCategories: List<SharedCategory> = listOf(),
    @SerializedName("shared_brands")
    val brands: List<SharedBrand> = listOf(),
    @SerializedName("search_result_suggestions_offset")
    val searchResultSuggestionsOffset: Int = 5,
    @SerializedName("search_result_suggestions_count")
    val searchResultSuggestionsCount: Int = 3,
    @SerializedName("phase1_sponsored_products_api_limit")
    val phase1SponsoredProductsApiLimit: Int = 10,
    @SerializedName("phase3_sponsored_products_api_limit")
    val phase3SponsoredProductsApiLimit: Int = 10,
    @SerializedName("phase3_products_api_limit")
    val phase3ProductsApiLimit: Int = 50,
    @SerializedName("phase2_shared_categories_api_limit")
    val phase2SharedCategoriesApiLimit: Int = 25,
    @SerializedName("phase3_search_domination_products_api_limit")
    val phase3SearchDominationProductsApiLimit: Int = 10,
    @SerializedName("domination_enabled")
    val dominationEnabled: Boolean = false
)
