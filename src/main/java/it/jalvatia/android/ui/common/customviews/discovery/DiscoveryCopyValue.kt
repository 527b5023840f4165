/*
 * Pairs each discovery target with string resource ids for its message and its button label. Both
 * entries share one button string.
 */
package it.jalvatia.android.ui.common.customviews.discovery

import androidx.annotation.StringRes
import it.jalvatia.android.R

enum class DiscoveryCopyValue(@StringRes val message: Int, @StringRes val button: Int) {
    CATEGORY_TAB_BAR(R.string.category_tabbar_discovery_message, R.string.discovery_button),
    SHOPPING_LIST(R.string.shopping_list_discovery_message, R.string.discovery_button)
}
