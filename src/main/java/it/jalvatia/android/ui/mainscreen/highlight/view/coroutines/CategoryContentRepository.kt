package it.jalvatia.android.ui.mainscreen.highlight.view.coroutines

import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.coroutines.flow.Flow

/**
 * The content of a category screen: its flyers near a position with the category's addons and the
 * native ads mixed in.
 */
interface CategoryContentRepository {
    /**
     * Emits the content at once and again as native ads arrive. A failed flyer request ends the
     * flow with its error.
     */
    fun fetchContent(
        category: Category,
        position: LatLng,
        flyersLimit: Int = FLYERS_LIMIT
    ): Flow<List<IGenericResource>>

    /**
     * Releases the native ads loaded so far.
     */
    fun releaseResources()

    companion object {
        /**
         * How many flyers a category asks for unless told otherwise.
         */
        const val FLYERS_LIMIT = 100
    }
}
