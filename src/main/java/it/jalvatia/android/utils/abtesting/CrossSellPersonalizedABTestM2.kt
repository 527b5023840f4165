package it.jalvatia.android.utils.abtesting

import it.jalvatia.android.utils.abtesting.apptimize.ApptimizeHandler
import it.jalvatia.android.utils.abtesting.apptimize.ApptimizeHandlerImpl

/**
 * Second round of the personalised cross-sell A/B test: personalised by muid over all
 * categories. Off unless the experiment turns it on.
 */
class CrossSellPersonalizedABTestM2(
    private val apptimizeHandler: ApptimizeHandler = ApptimizeHandlerImpl.getInstance(),
) {
    fun isEnabled(): Boolean = apptimizeHandler.createBoolean(VARIABLE_NAME, false)

    private companion object {
        const val VARIABLE_NAME = "crossSellPersonalizedM2"
    }
}
