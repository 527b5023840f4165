package it.jalvatia.android.ui.common.adapters.recycler.category

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.utils.endpoint.domain.GetCategoryIconUrlUseCase

/**
 * The address of the category's icon.
 */
fun Category.getIconUrl(): String? = GetCategoryIconUrlUseCase()(this)
