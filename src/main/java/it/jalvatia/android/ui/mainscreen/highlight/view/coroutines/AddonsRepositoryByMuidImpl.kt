/*
 * Fetches a user's addons by muid and applies shopper branding only to non-empty lists, returning
 * any failure as a failed Result.
 */
package it.jalvatia.android.ui.mainscreen.highlight.view.coroutines

import com.melretec.networking.ApiOrchestration

import it.jalvatia.android.data.mapper.AddonMapper
import it.jalvatia.android.data.model.Addon
import it.jalvatia.android.data.model.addAddonShopperBrandingIfNeeded

import javax.inject.Inject

class AddonsRepositoryByMuidImpl @Inject constructor(
    private val apiOrchestration: ApiOrchestration,
) : AddonsRepositoryByMuid {

    override suspend fun fetchAddons(muid: String): Result<List<Addon>> {
        return runCatching {
            // getOrThrow turns a failed service result into an exception, which runCatching
            // captures.
            val addons = apiOrchestration.addonServiceDao.getAddonsByUser(muid).map { response ->
                AddonMapper.toAddonList(response)
            }.getOrThrow().toMutableList()
            if (addons.isNotEmpty()) addons.addAddonShopperBrandingIfNeeded() else addons
        }
    }
}
