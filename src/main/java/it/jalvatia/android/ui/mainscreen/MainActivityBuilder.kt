package it.jalvatia.android.ui.mainscreen

import android.content.Intent

import androidx.annotation.IdRes

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.ui.base.activity.IntentBuilder

/**
 * Custom intent builder.
 * It allows to set some intent fields and pass them through the intent extra method.
 * @see MainActivity
 */
class MainActivityBuilder : IntentBuilder<MainActivityBuilder>() {

    override fun makeIntent(): Intent = Intent(context, MainActivity::class.java)

    /**
     * Defaults to 0, which is never a valid resource id, and is put in the intent even when
     * showTab was never called.
     */
    @IdRes
    private var tabId: Int = 0
    private var categoryToShow: Category? = null

    /**
     * Sets the tab to show when [MainActivity] is opened.
     * @param tabId The identifier of the tab to show.
     * @return this builder
     */
    fun showTab(@IdRes tabId: Int): MainActivityBuilder {
        this.tabId = tabId
        return this@MainActivityBuilder
    }

    /**
     * Sets the category whose tab is passed to [MainActivity].
     * @return this builder
     */
    fun showCategoryTab(categoryToShow: Category): MainActivityBuilder {
        this.categoryToShow = categoryToShow
        return this@MainActivityBuilder
    }

    /**
     * super.build() must run first, because it creates the intent and supplies source.
     */
    override fun build(): MainActivityBuilder {
        super.build()
        intent.putExtra(MainActivity.EXTRA_SHOW_TAB, tabId)
        intent.putExtra(MainActivity.EXTRA_SOURCE_TAB, source)
        // This is a null extra unless showCategoryTab was called, so MainActivity receives both
        // keys every time.
        intent.putExtra(MainActivity.EXTRA_SHOW_CATEGORY_TAB, categoryToShow)
        return this@MainActivityBuilder
    }
}
