/*
 * Builds the intent that opens WrapPreferredRetailersActivity and carries the builder's source
 * value as an extra.
 */
package it.jalvatia.android.ui.preferredretailers.wrap

import android.content.Intent
import it.jalvatia.android.ui.base.activity.IntentBuilder

/**
 * Intent Builder for WrapPreferredRetailersActivity
 */
class WrapPreferredRetailersActivityBuilder :
    IntentBuilder<WrapPreferredRetailersActivityBuilder>() {

    override fun build(): WrapPreferredRetailersActivityBuilder {
        super.build()

        // The base build runs first, then the source goes in under this fully qualified key, which
        // the receiving activity must read back unchanged.
        intent.putExtra(
            "WrapPreferredRetailersActivity.EXTRA_SOURCE",
            source
        )

        return this
    }

    override fun makeIntent(): Intent =
        Intent(context, WrapPreferredRetailersActivity::class.java)

}
