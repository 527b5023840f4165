/*
 * Implements CategoryProvider by passing each lookup to the categories repository, which also
 * receives the retailers repository.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.session.CategoriesRepository

class CategoryProviderImpl(
    private val categoryRepository: CategoriesRepository,
    private val retailersRepository: RetailersRepository
) : CategoryProvider {

    /**
     * Returns whatever the categories repository returns, null included, with no caching or
     * conversion here.
     */
    override fun getCategory(categoryId: Int): Category? =
        categoryRepository.getCategoryByRetailerId(retailersRepository, categoryId)
}
