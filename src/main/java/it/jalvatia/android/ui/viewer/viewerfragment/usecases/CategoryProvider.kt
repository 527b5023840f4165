/*
 * Declares a lookup from a category id to a Category, or null.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import it.jalvatia.android.category.contract.model.Category

interface CategoryProvider {
    fun getCategory(categoryId: Int): Category?
}
