package it.jalvatia.android.ui.mainscreen.highlight.view.coroutines

import it.jalvatia.android.data.model.Addon

/**
 * The addons picked for a mobile user, which make up the home by user.
 */
interface AddonsRepositoryByMuid {
    suspend fun fetchAddons(muid: String): Result<List<Addon>>
}
