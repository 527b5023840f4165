/*
 * Builds the intent that opens FlyersCategoryActivity. It carries an optional category and the
 * source inherited from IntentBuilder as extras.
 */
package it.jalvatia.android.ui.flyerbycategory

import android.content.Intent
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.ui.base.activity.IntentBuilder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@FlowPreview
@ExperimentalCoroutinesApi
class FlyersCategoryActivityBuilder : IntentBuilder<FlyersCategoryActivityBuilder>() {

    private var category: Category? = null

    fun category(category: Category) : FlyersCategoryActivityBuilder {
        this.category = category
        return this
    }

    override fun makeIntent(): Intent {
        return Intent(context , FlyersCategoryActivity::class.java)
    }

    /**
     * Runs the base build first and then adds the extras. The category extra is null when
     * category() was never called.
     */
    override fun build(): FlyersCategoryActivityBuilder {
        super.build()
        intent.putExtra(FlyersCategoryActivity.EXTRA_CATEGORY , category)
        intent.putExtra(FlyersCategoryActivity.EXTRA_SOURCE , source)
        return this
    }
}
