package it.jalvatia.android.category.contract.router

import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.category.contract.model.Category

/**
 * Opens the flyers of a category.
 */
interface CategoryRouter {
    fun openCategory(category: Category, source: ImpressionIdentifier)
}
