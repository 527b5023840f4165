/*
 * Builds the intent that opens CpLandingActivity and, after the base build step, adds the
 * builder's source under that activity's EXTRA_SOURCE key.
 */
package it.jalvatia.android.ui.cardplus

import android.content.Intent
import it.jalvatia.android.ui.base.activity.IntentBuilder

class CpLandingActivityBuilder : IntentBuilder<CpLandingActivityBuilder>() {

    override fun build(): CpLandingActivityBuilder = super.build().apply {
        intent.putExtra(CpLandingActivity.EXTRA_SOURCE, source)
    }

    override fun makeIntent(): Intent = Intent(context, CpLandingActivity::class.java)

}
