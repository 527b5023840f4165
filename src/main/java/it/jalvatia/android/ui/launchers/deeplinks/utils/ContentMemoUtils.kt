package it.jalvatia.android.ui.launchers.deeplinks.utils

import it.jalvatia.android.ui.shoppinglist.utils.s2s.StatusS2SToggle

/**
 * Texts for the result of saving a product to the shopping list from a link.
 */
object ContentMemoUtils {

    /**
     * [errorText] when the save failed, [successText] otherwise.
     */
    fun getResultMessage(status: StatusS2SToggle, successText: String, errorText: String): String =
        if (status == StatusS2SToggle.ERROR) errorText else successText
}
