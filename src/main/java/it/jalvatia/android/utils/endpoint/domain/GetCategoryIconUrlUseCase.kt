package it.jalvatia.android.utils.endpoint.domain

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.remote.DCApiHelper

/**
 * The address of a category's icon, or null when none can be built.
 */
class GetCategoryIconUrlUseCase {
    operator fun invoke(category: Category): String? = DCApiHelper.getEndpointForCategoryImage(category)
}
