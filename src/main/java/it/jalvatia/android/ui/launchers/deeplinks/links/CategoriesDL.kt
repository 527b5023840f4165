/*
 * Turns a category link into a navigation intent, taking the id from segment 1 and an optional
 * subsection from segment 2. The launch step opens the flyers screen when there is no subsection,
 * and the map filtered by the category when the subsection is "stores". Launching waits for the
 * API engine, because onApiEngineReady is what calls launchDeeplink. Any other subsection fails
 * without a message. An unknown category or a non-positive id fails with the category-specific
 * error message.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.R
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.ui.flyerbycategory.FlyersCategoryActivityBuilder
import it.jalvatia.android.ui.map.MapActivityBuilder
import it.jalvatia.android.ui.search.retailerdetails.BottomSheetType
import it.jalvatia.android.utils.ext.tryToGetInt
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

/**
 * Format: /categories/{id}[/stores]
 * Without subsection -> open the category flyers
 * With "stores" -> open the map filtered by the category
 */
@ExperimentalCoroutinesApi
@FlowPreview
class CategoriesDL(
        context: Context,
        pushSource: ImpressionIdentifier?,
        deepLinkSegments: List<String>
) : BaseDeepLinkBehavior(context, pushSource, deepLinkSegments) {

    private var categoryId = -1
    /**
     * An empty string means no subsection and selects the flyers branch in launchDeeplink.
     */
    private var subsection = ""

    init {
        parseSegments()
    }

    private fun parseSegments() {
        val segmentsCount = deepLinkSegments.size
        if (segmentsCount > 1) {
            categoryId = deepLinkSegments[1].tryToGetInt(-1)
            // For example, ["categories","7","stores"] gives id 7 and the map branch, and
            // ["categories","7"] gives id 7 and the flyers branch. A non-numeric id keeps -1 and
            // marks the link invalid.
            if (categoryId > 0 && deepLinkSegments.size > 2) {
                subsection = deepLinkSegments[2]
            }
        }
        isDeepLinkValid = categoryId > 0
    }

    override fun launchDeeplink() {
        when (subsection) {
            "" -> {
                openCategoryFlyers(categoryId)
            }
            STORE_KEYWORDS[0] -> {
                openCategoryMap(categoryId)
            }
            else -> onFailureResult(false)
        }
    }

    private fun openCategoryFlyers(categoryId: Int) {
        // The category must exist in CategoriesRepository; otherwise failure is reported together
        // with the error message.
        CategoriesRepository.get().getCategoryById(categoryId)?.also { category ->
            onCorrectResult(FlyersCategoryActivityBuilder()
                    .with(context)
                    .from(source)
                    .category(category)
                    .build()
                    .intent())
        } ?: onFailureResult(true)
    }

    private fun openCategoryMap(categoryId: Int) {
        // Guards against a non-positive id even though parsing already marks such links invalid.
        if (categoryId > 0) {
            onCorrectResult(MapActivityBuilder()
                    .bottomSheetType(BottomSheetType.ByCategoriesFilter(listOf(categoryId), false))
                    .with(context)
                    .from(source)
                    .build()
                    .intent())
        } else {
            onFailureResult(true)
        }
    }

    override val errorMessage: String
        get() = context.getString(R.string.message_error_flyers_by_category)

    override fun isValid() = isDeepLinkValid

    /**
     * Returning true defers the launch until onApiEngineReady, which the category lookup needs.
     */
    override fun requireApiEngine() = true

    override fun onApiEngineReady() = launchDeeplink()

    companion object {
        private val STORE_KEYWORDS = arrayOf("stores")

        @JvmField
        val ACTION_NAMES = arrayOf(
                "categories",
                "_screens/categories"
        )
    }
}
