/*
 * Holds, for each call-to-action box kind, the resource ids of its header title, counter message,
 * empty-state text and button label.
 */
package it.jalvatia.android.ui.common.repositories.utils

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import it.jalvatia.android.R

enum class CtaBoxCopyValue(
    @StringRes val title: Int,
    @PluralsRes val counterMessage: Int,
    @StringRes val emptyMessage: Int,
    @StringRes val button: Int
) {

    SHOPPING_LIST(
        R.string.cta_box_header_shopping_list,
        R.plurals.shopping_list_cta_box_message,
        R.string.shopping_list_cta_box_empty_state,
        R.string.shopping_list_cta_box_button
    ),

    PREFERRED_RETAILER(
        R.string.cta_box_header_preferred_retailer,
        R.plurals.preferred_retailer_cta_box_message,
        R.string.preferred_retailer_cta_box_empty_state,
        R.string.preferred_retailer_cta_box_button
    )
}
