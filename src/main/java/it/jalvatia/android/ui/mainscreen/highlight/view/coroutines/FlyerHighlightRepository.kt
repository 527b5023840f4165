package it.jalvatia.android.ui.mainscreen.highlight.view.coroutines

import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.coroutines.flow.Flow

/**
 * The content of the home (highlight) tab.
 */
interface FlyerHighlightRepository {
    /**
     * The content for [position]: the highlight category's content, with as many flyers as remote
     * config asks for; the home by user when there is no highlight category.
     */
    fun fetchContent(highlightCategory: Category?, position: LatLng): Flow<List<IGenericResource>>

    fun releaseResources()
}
