package it.jalvatia.android.ui.mainscreen.highlight.view.coroutines

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.Addon

/**
 * The addons placed among a category's flyers.
 */
interface AddonsRepositoryByCategory {
    suspend fun fetchAddons(category: Category): List<Addon>
}
