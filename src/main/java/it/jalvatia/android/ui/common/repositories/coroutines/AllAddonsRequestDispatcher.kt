package it.jalvatia.android.ui.common.repositories.coroutines

import com.google.android.gms.maps.model.LatLng
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.Addon
import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.coroutines.CoroutineScope

/**
 * Turns the addons of a screen into the items they stand for (carousels, XL flyers, boxes, ...).
 */
interface AllAddonsRequestDispatcher {
    /**
     * The items of each addon, requested together; an addon whose request fails or finds nothing
     * maps to an empty list. [category] is the screen's category, null on the home by user.
     */
    suspend fun fetchAddonResources(
        addons: List<Addon>,
        category: Category?,
        position: LatLng
    ): Map<Addon, List<IGenericResource>>

    /**
     * The banner asking to share the position, while it should be shown; an empty list otherwise.
     */
    fun getDefaultPositionBanner(): List<IGenericResource>

    /**
     * Watches, in [scope], what changes the addons of a screen (the default position banner) and
     * calls back the screen to reload them.
     */
    fun observeAddonChanges(scope: CoroutineScope)
}
