package it.jalvatia.android.utils.abtesting

import it.jalvatia.android.utils.abtesting.apptimize.ApptimizeHandler
import it.jalvatia.android.utils.abtesting.apptimize.ApptimizeHandlerImpl

/**
 * A/B test of the cross-sell personalised by muid. Off unless the experiment turns it on.
 */
class CrossSellPersonalizedABTest(
    private val apptimizeHandler: ApptimizeHandler = ApptimizeHandlerImpl.getInstance(),
) {
    fun isEnabled(): Boolean = apptimizeHandler.createBoolean(VARIABLE_NAME, false)

    private companion object {
        const val VARIABLE_NAME = "crossSellPersonalized"
    }
}
