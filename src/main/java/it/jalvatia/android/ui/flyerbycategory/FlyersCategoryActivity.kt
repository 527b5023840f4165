/*
 * Hosts FlyersByCategoryFragment for one category. It reads the category and the impression source
 * from its intent and titles the screen with the category name. It adds the fragment only on first
 * creation, because the fragment manager restores it after recreation.
 */
package it.jalvatia.android.ui.flyerbycategory

import android.os.Bundle
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.R
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.utils.ext.getImpressionIdentifier

/**
 * Shows the flyers of one category (FlyersByCategoryFragment), opened by
 * FlyersCategoryActivityBuilder; the toolbar carries the category name.
 */
@Suppress("DEPRECATION")
class FlyersCategoryActivity : Hilt_FlyersCategoryActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flyers_category)
        initActionBar(true)
        setBackAsUpNavigation(true)

        // Null when the intent has no category; the title is then null and the fragment gets a
        // null category.
        val category = intent.getParcelableExtra<Category>(EXTRA_CATEGORY)
        title = category?.name

        if (savedInstanceState == null) {
            // The source is read only when a fragment is created, and is passed on under the
            // fragment's own argument keys through newInstance.
            val source = (intent.getSerializableExtra(EXTRA_SOURCE) as? ImpressionIdentifier).getImpressionIdentifier()
            supportFragmentManager.beginTransaction()
                .replace(R.id.flyers_category_container, FlyersByCategoryFragment.newInstance(category, source))
                .commit()
        }
    }

    companion object {
        /**
         * Callers put the extras under these keys; the fragment uses its own separate keys.
         */
        const val EXTRA_CATEGORY = "FlyersCategoryActivity.EXTRA_CATEGORY"
        const val EXTRA_SOURCE = "FlyersCategoryActivity.EXTRA_SOURCE"
    }
}
