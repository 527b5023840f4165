package it.jalvatia.android.ui.mainscreen.highlight.view.coroutines

import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.coroutines.flow.Flow

/**
 * The home by user: the addons picked for the mobile user, in their order.
 */
interface NewHomeContentRepository {
    /**
     * Emits the content once. Without a mobile user, or when the addons can't be read, the flow
     * ends with an error.
     */
    fun fetchContent(position: LatLng): Flow<List<IGenericResource>>
}
