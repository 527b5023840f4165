package it.jalvatia.android.ui.gridheader

import it.jalvatia.android.category.contract.model.Category

/**
 * Makes the masthead of a screen, from its Remote Config.
 */
interface MastheadFactory {

    /**
     * A new masthead for [category] (or for [customSlug] when the screen has no category), or
     * [Masthead.Empty] when the screen shows none.
     */
    fun observePrimaryMasthead(
        callback: MastheadLoadCallback,
        category: Category?,
        customSlug: String?
    ): Masthead
}
