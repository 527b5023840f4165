package it.jalvatia.android.addon.contract.model

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.parcelize.Parcelize

/**
 * The footer of the highlight list with the category tiles.
 */
@Parcelize
data class CategoriesFooter(
    val categoriesFooterItems: List<Category>
) : IGenericResource {
    override fun getResourceId(): Int = -1

    override fun getResourceType(): Int = 36
}
