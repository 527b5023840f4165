package it.jalvatia.android.ui.search.engine.source

import com.google.android.gms.maps.model.LatLng
import com.melretec.location.position.PositionCore
import com.melretec.networking.ApiOrchestration
import it.jalvatia.android.data.mapper.toSharedCategoryList
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.ui.search.repository.SearchItem
import it.jalvatia.android.ui.search.repository.SearchItems
import it.jalvatia.android.utils.remoteconfig.SearchRemoteConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The products section of the search: the shared categories matching the query, near the user,
 * at most [limit] (remote config "search_config"). Without a position nothing is searched; a failed
 * call is thrown, so the search shows its error state.
 */
class SourceProducts(
    private val apiOrchestration: ApiOrchestration = ApiOrchestratorProvider.apiOrchestration,
    private val limit: Int = SearchRemoteConfig().getRemoteConfig().phase2SharedCategoriesApiLimit,
    private val getPosition: () -> LatLng? = { PositionCore.getCurrentIdcLocation().latLng },
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SearchableSource {

    override suspend fun search(query: String): List<SearchItems> {
        val position = getPosition() ?: return emptyList()
        return withContext(dispatcher) {
            apiOrchestration.sharedCategoryServiceDao.search(
                query = query,
                latitude = position.latitude,
                longitude = position.longitude,
                limit = limit
            )
                .map { it.toSharedCategoryList() }
                .getOrThrow()
                .map { SearchItem.AutocompleteProduct(it) }
        }
    }
}
