/*
 * Builds the Intent that opens ChooseCountryActivity from the context held by the IntentBuilder
 * base, and build() runs the base logic and returns this builder.
 */
package it.jalvatia.android.ui.splashsequantial.choosecountry.selectioncountry.ui

import android.content.Intent
import it.jalvatia.android.ui.base.activity.IntentBuilder

class ChooseCountryActivityBuilder() : IntentBuilder<ChooseCountryActivityBuilder>() {

    override fun build(): ChooseCountryActivityBuilder {
        super.build()
        return this
    }

    override fun makeIntent(): Intent {
        return Intent(context, ChooseCountryActivity::class.java)
    }
}
