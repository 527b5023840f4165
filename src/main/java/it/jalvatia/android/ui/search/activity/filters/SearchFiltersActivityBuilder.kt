/*
 * Builds the intent for SearchFiltersActivity, putting the base source, an optional result source
 * and the active filters into three extras. The values are read when build() runs, so the setters
 * must be called before it.
 */
package it.jalvatia.android.ui.search.activity.filters

import android.content.Intent
import it.jalvatia.android.ui.base.activity.IntentBuilder
import it.jalvatia.android.ui.search.activity.filters.models.ActiveFilters
import it.jalvatia.android.ui.search.fragments.productsresults.ProductResultSource

class SearchFiltersActivityBuilder : IntentBuilder<SearchFiltersActivityBuilder>() {

    private var resultSourceValue: ProductResultSource? = null

    /**
     * Defaults to a fresh ActiveFilters, so the filters extra is present even if activeFilters()
     * is never called.
     */
    private var activeFiltersValue: ActiveFilters = ActiveFilters()

    fun resultSource(resultSource: ProductResultSource?): SearchFiltersActivityBuilder {
        resultSourceValue = resultSource
        return this
    }

    fun activeFilters(activeFilters: ActiveFilters): SearchFiltersActivityBuilder {
        activeFiltersValue = activeFilters
        return this
    }

    override fun build(): SearchFiltersActivityBuilder {
        super.build()

        intent.putExtra(
            ".extraSource",
            source
        )

        // These keys are plain strings, and the receiving activity has to read exactly the same
        // ones.
        intent.putExtra(
            ".resultSource",
            resultSourceValue
        )

        intent.putExtra(
            ".filters",
            activeFiltersValue
        )

        return this
    }

    override fun makeIntent(): Intent =
        Intent(context, SearchFiltersActivity::class.java)

}
