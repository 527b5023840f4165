package it.jalvatia.android.session

import com.melretec.sftracker.dvc.utils.ext.HighlightCategory
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository

internal class CategoriesRepositoryImpl : CategoriesRepository {

    override var categoriesList: List<Category> = emptyList()
        private set

    override val highlightCategory: Category?
        get() = categoriesList.firstOrNull { it.isHighlight }

    override fun setCategories(categories: List<Category>) {
        // A copy is kept, so later changes to the caller's list do not show up here.
        categoriesList = categories.toList()
        // Tracking tells the highlight category apart by its id.
        HighlightCategory.id = highlightCategory?.id
    }

    override fun getCategoryById(id: Int): Category? = categoriesList.firstOrNull { it.id == id }

    override fun getCategory(id: Int): Category? = getCategoryById(id)

    override fun getCategoryByRetailerId(retailersRepository: RetailersRepository, retailerId: Int): Category? =
        retailersRepository.getRetailerById(retailerId)?.let { getCategoryById(it.categoryId) }
}
