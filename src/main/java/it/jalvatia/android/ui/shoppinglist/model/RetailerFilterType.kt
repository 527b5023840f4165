package it.jalvatia.android.ui.shoppinglist.model

import it.jalvatia.dataaccess.entity.shoppinglistretailer.ShoppingListRetailer

/**
 * This class represents every kind of retailer filter logic for the shopping list.
 */
sealed class RetailerFilterType {

    /**
     * This data class represents SingleRetailer filter logic.
     * @param shoppingListRetailer This parameter represents the retailer to filter by.
     */
    data class SingleRetailer(val shoppingListRetailer: ShoppingListRetailer) : RetailerFilterType()

    /**
     * This data class represents All filter logic.
     * This filter logic is used for the all filter case.
     */
    object All : RetailerFilterType()

}
