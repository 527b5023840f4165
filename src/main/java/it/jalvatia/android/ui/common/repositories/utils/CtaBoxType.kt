package it.jalvatia.android.ui.common.repositories.utils

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.webfacile.volantinofacile.R

/**
 * Defines the configuration for different Call-To-Action (CTA) box components
 * that can be displayed across the application.
 *
 * This enum provides a centralized way to manage the unique strings and plural
 * resources required for each type of CTA box, such as one for the shopping
 * list or for preferred retailers.
 *
 * @param headerResId The string resource ID for the CTA box's header text.
 * @param messageResId The plural resource ID for the main message, which changes based on item count.
 * @param emptyStateResId The string resource ID for a message shown when the associated list is empty.
 * @param buttonResId The string resource ID for the text on the action button within the CTA box.
 */
enum class CtaBoxType(
    @StringRes val headerResId: Int,
    @PluralsRes val messageResId: Int,
    @StringRes val emptyStateResId: Int,
    @StringRes val buttonResId: Int
) {

    /**
     * The message ID names a plurals resource, so it must be resolved with a quantity, for example
     * getQuantityString(id, 3, 3), not getString. A zero count can use the separate empty-state
     * string.
     */
    SHOPPING_LIST(
        headerResId = R.string.cta_box_header_shopping_list,
        messageResId = R.plurals.shopping_list_cta_box_message,
        emptyStateResId = R.string.shopping_list_cta_box_empty_state,
        buttonResId = R.string.shopping_list_cta_box_button
    ),

    /**
     * The constructor has no defaults, so each new type must supply all four resource IDs.
     */
    PREFERRED_RETAILER(
        headerResId = R.string.cta_box_header_preferred_retailer,
        messageResId = R.plurals.preferred_retailer_cta_box_message,
        emptyStateResId = R.string.preferred_retailer_cta_box_empty_state,
        buttonResId = R.string.preferred_retailer_cta_box_button
    )
}
