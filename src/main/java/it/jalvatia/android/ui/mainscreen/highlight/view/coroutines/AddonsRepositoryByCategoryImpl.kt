/*
 * Loads a category's addons from the addon service. When a non-highlight category has none, it
 * falls back to generic-category addons. It then appends a link-categories tile for highlight ids
 * and applies shopper branding. Any failure yields an empty list instead of propagating.
 */
package it.jalvatia.android.ui.mainscreen.highlight.view.coroutines

import com.melretec.networking.ApiOrchestration
import com.melretec.networking.service.addon.AddonServiceDao
import com.melretec.sftracker.dvc.utils.ext.isHighLightCategory

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.mapper.AddonMapper
import it.jalvatia.android.data.model.Addon
import it.jalvatia.android.data.model.AddonOrder
import it.jalvatia.android.data.model.AddonType
import it.jalvatia.android.data.model.addAddonShopperBrandingIfNeeded

import javax.inject.Inject

class AddonsRepositoryByCategoryImpl @Inject constructor(
    private val apiOrchestration: ApiOrchestration,
) : AddonsRepositoryByCategory {

    private val addonServiceDao: AddonServiceDao by lazy {
        apiOrchestration.addonServiceDao
    }

    private fun withLinkCategoryTile(
        addons: List<Addon>,
        category: Category,
    ): List<Addon> = addons.toMutableList().apply {
        // An empty list stays empty: the tile, with tail order, is added only alongside real
        // addons.
        if (isNotEmpty() && category.id.isHighLightCategory()) {
            add(
                Addon(0, 0, AddonType.LINK_CATEGORIES, 0, AddonOrder.TAIL, null, null)
            )
        }
    }.addAddonShopperBrandingIfNeeded()

    private suspend fun fetchGenericCategoryAddons(): List<Addon> = AddonMapper.toAddonList(
        addonServiceDao.getAddonsForGenericCategory().getOrDefault(emptyList())
    )

    private fun Category.isNotHighlightCategory(): Boolean = !isHighlight

    override suspend fun fetchAddons(category: Category): List<Addon> = runCatching {
        val catalogAddons = AddonMapper.toAddonList(
            addonServiceDao.getAddonsForCategory(category.id).getOrDefault(emptyList()),
        )

        // Non-highlight categories without addons fall back to the generic category addons
        val addons = catalogAddons.ifEmpty {
            // Highlight categories keep their empty result, so they never receive generic addons.
            if (category.isNotHighlightCategory()) fetchGenericCategoryAddons()
            else catalogAddons
        }

        // Branding runs on the list that already contains the link tile.
        withLinkCategoryTile(addons, category)
    }.getOrDefault(emptyList())
}
