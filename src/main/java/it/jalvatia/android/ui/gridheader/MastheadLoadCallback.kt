package it.jalvatia.android.ui.gridheader

import android.view.View

/**
 * Hears how the load of a [Masthead] ended.
 */
interface MastheadLoadCallback {

    /**
     * The banner is ready to be shown as [adView].
     */
    fun onMastheadLoaded(masthead: Masthead, adView: View)

    fun onMastheadFailed(masthead: Masthead)
}
