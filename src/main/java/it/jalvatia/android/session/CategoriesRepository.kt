package it.jalvatia.android.session

import com.melretec.common.utils.Provider
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository

/**
 * The categories of the current country, kept in memory.
 */
interface CategoriesRepository {
    val categoriesList: List<Category>

    /**
     * The category flagged as highlight, or null.
     */
    val highlightCategory: Category?

    fun setCategories(categories: List<Category>)

    fun getCategoryById(id: Int): Category?

    fun getCategory(id: Int): Category?

    /**
     * The category of the retailer with this id, or null when the retailer or its category is
     * unknown.
     */
    fun getCategoryByRetailerId(retailersRepository: RetailersRepository, retailerId: Int): Category?

    /**
     * create() is the factory behind CategoriesRepository.get(), building the in-memory
     * implementation.
     */
    companion object : Provider<CategoriesRepository>() {
        override fun create(): CategoriesRepository = CategoriesRepositoryImpl()
    }
}
