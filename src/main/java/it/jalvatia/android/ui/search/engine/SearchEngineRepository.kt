package it.jalvatia.android.ui.search.engine

import it.jalvatia.android.ui.search.repository.SearchItems

/**
 * Builds the autocomplete results: the retailers, brands and products sections for a query.
 */
interface SearchEngineRepository {

    suspend fun search(query: String): SearchEngineData

    /**
     * Rebuilds the sections from items already found; a collapsed section shows its first rows and
     * a show-more footer.
     */
    suspend fun fetchSearchEngineData(
        retailers: List<SearchItems>,
        brands: List<SearchItems>,
        products: List<SearchItems>,
        showMoreRetailersCollapsed: Boolean,
        showMoreBrandsCollapsed: Boolean
    ): SearchEngineData
}
