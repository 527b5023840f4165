package it.jalvatia.android.ui.search.engine.source

import com.google.android.gms.maps.model.LatLng
import com.melretec.location.position.PositionCore
import it.jalvatia.android.ui.search.repository.SearchItem
import it.jalvatia.android.ui.search.repository.SearchItems
import it.jalvatia.android.ui.search.repository.SharedBrandProvider
import it.jalvatia.android.ui.search.repository.SharedBrandProviderImpl

/**
 * The brands section of the search: the shared brands whose name matches the query, near the
 * user. Without a position nothing is searched.
 */
class SourceBrands(
    private val sharedBrandProvider: SharedBrandProvider = SharedBrandProviderImpl(),
    private val getPosition: () -> LatLng? = { PositionCore.getCurrentIdcLocation().latLng }
) : SearchableSource {

    override suspend fun search(query: String): List<SearchItems> {
        val position = getPosition() ?: return emptyList()
        return sharedBrandProvider
            .getSharedBrandByAutocomplete(query, position.latitude, position.longitude)
            .map { SearchItem.AutocompleteBrand(it) }
    }
}
