package it.jalvatia.android.ui.search.retailerdetails

/**
 * Maps the tab segment of a retailer details link to the tab position of the screen
 * (AdapterRetailerDetails): 0 offers, 1 stores map, 2 shopping list.
 */
object RetailerDetailsTabsUtil {
    private const val TAB_OFFERS = 0
    private const val TAB_STORES = 1
    private const val TAB_SHOPPING_LIST = 2

    /**
     * "stores" is the name the other store links use; "memo" is the shopping list's link name.
     * Any other name opens the offers.
     */
    fun toRetailerDetailsTabs(tab: String): Int = when (tab.lowercase()) {
        "stores" -> TAB_STORES
        "memo" -> TAB_SHOPPING_LIST
        else -> TAB_OFFERS
    }
}
