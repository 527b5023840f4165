package it.jalvatia.android.ui.launchers.deeplinks.utils

import it.jalvatia.android.ui.shoppinglist.utils.s2s.StatusS2SToggle

/**
 * Saves to the shopping list the S2S product a link names.
 */
interface S2SDeeplinkController {

    /**
     * Saves product [flyerGibId] unless it is already in the list; the result tells what happened.
     */
    suspend fun saveS2SIfNeeded(flyerGibId: String): Result<StatusS2SToggle>
}
