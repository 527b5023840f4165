/*
 * Data holder pairing the raw retailer count with the flattened autocomplete rows.
 */
package it.jalvatia.android.ui.search.engine

import it.jalvatia.android.ui.search.repository.SearchItems

data class SearchEngineData(
    val retailerSize: Int,
    val resources: List<SearchItems>
)
