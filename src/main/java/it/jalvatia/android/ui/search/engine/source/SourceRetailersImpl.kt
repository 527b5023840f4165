package it.jalvatia.android.ui.search.engine.source

import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.search.repository.SearchItem
import it.jalvatia.android.ui.search.repository.SearchItems
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Matches the query, trimmed and ignoring case, inside the retailer names, keeping the order of
 * [retailerSource], which is read at each search.
 */
class SourceRetailersImpl(
    private val retailerSource: () -> List<Retailer> = { RetailersRepository.get().getRetailers() },
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SourceRetailers {

    override suspend fun search(query: String): List<SearchItems> = withContext(ioDispatcher) {
        val text = query.trim()
        retailerSource()
            .filter { it.name?.contains(text, ignoreCase = true) == true }
            .map { SearchItem.AutocompleteRetailer(it) }
    }
}
