/*
 * Opens a category by building FlyersCategoryActivityBuilder from the stored context, the tracking
 * source and the category, then starting that screen.
 */
package it.jalvatia.android.category.feature.router

import android.content.Context
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.category.contract.router.CategoryRouter
import it.jalvatia.android.ui.flyerbycategory.FlyersCategoryActivityBuilder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

/**
 * Opens the flyers of a category in their own screen, tracked under source.
 */
class CategoryRouterImpl(private val context: Context) : CategoryRouter {

    /**
     * The opt-in covers the FlowPreview and experimental coroutines markers that the builder's API
     * carries; without it those calls would not compile.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    override fun openCategory(category: Category, source: ImpressionIdentifier) {
        // A new builder is made per call, but every open starts from the single context this
        // router was constructed with.
        FlyersCategoryActivityBuilder()
            .with(context)
            .from(source)
            .category(category)
            .build()
            .start()
    }
}
