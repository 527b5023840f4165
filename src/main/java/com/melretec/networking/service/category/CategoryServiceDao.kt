package com.melretec.networking.service.category

import com.melretec.networking.service.category.response.CategoryDTO

/**
 * Category queries.
 */
interface CategoryServiceDao {
    /**
     * The categories of the country, the highlight one among them.
     */
    suspend fun getCategories(): Result<List<CategoryDTO>>
}

/**
 * Since dao is a var, swapping it sends every later call to the new implementation.
 */
class CategoryServiceDaoProxy(
    var dao: CategoryServiceDao
) : CategoryServiceDao {

    override suspend fun getCategories(): Result<List<CategoryDTO>> = dao.getCategories()
}
