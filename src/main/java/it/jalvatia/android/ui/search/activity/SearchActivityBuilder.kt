/*
 * Builds the intent that opens SearchActivity and attaches the builder's source as an extra.
 */
package it.jalvatia.android.ui.search.activity

import android.content.Intent
import it.jalvatia.android.ui.base.activity.IntentBuilder

/**
 * Intent Builder for SearchActivity
 */
class SearchActivityBuilder : IntentBuilder<SearchActivityBuilder>() {

    override fun build(): SearchActivityBuilder {
        super.build()

        // The source uses the short key ".extraSource", the same key the filters builder uses.
        intent.putExtra(
            ".extraSource",
            this@SearchActivityBuilder.source
        )

        return this
    }

    override fun makeIntent(): Intent =
        Intent(context, SearchActivity::class.java)

}
