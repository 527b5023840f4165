/*
 * Fills the intent for WrapShoppingListActivity, adding the source under EXTRA_SOURCE after the
 * base build.
 */
package it.jalvatia.android.ui.shoppinglist.wrap

import android.content.Intent
import it.jalvatia.android.ui.base.activity.IntentBuilder

/**
 * Intent Builder for WrapShoppingListActivity
 */
class WrapShoppingListActivityBuilder : IntentBuilder<WrapShoppingListActivityBuilder>() {

    override fun build(): WrapShoppingListActivityBuilder {
        super.build()
        // The key must match the one the activity reads.
        intent.putExtra(WrapShoppingListActivity.EXTRA_SOURCE, source)
        return this
    }

    override fun makeIntent(): Intent = Intent(context, WrapShoppingListActivity::class.java)
}
