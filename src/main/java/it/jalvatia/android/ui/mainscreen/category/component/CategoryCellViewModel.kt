/*
 * Resolves the icon URL for a category cell by calling the injected use case synchronously. The
 * result may be null.
 */
package it.jalvatia.android.ui.mainscreen.category.component

import androidx.lifecycle.ViewModel
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.utils.endpoint.domain.GetCategoryIconUrlUseCase

class CategoryCellViewModel(private val getCategoryIconUrlUseCase: GetCategoryIconUrlUseCase) : ViewModel() {

    fun getIconUrl(category: Category): String? {
        return getCategoryIconUrlUseCase.invoke(category)
    }
}
