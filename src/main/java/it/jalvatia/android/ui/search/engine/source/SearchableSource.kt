package it.jalvatia.android.ui.search.engine.source

import it.jalvatia.android.ui.search.repository.SearchItems

/**
 * One section of the search engine: the items of this source that match a query.
 */
interface SearchableSource {
    suspend fun search(query: String): List<SearchItems>
}
