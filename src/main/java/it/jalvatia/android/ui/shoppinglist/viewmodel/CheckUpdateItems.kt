package it.jalvatia.android.ui.shoppinglist.viewmodel

import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.viewer.productdetails.model.FlyerGibLight
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.dataaccess.entity.shoppinglist.ShoppingList
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem
import it.jalvatia.dataaccess.entity.shoppinglistretailer.ShoppingListRetailer

/**
 * Tells whether a saved row of the shopping list differs from the fresh data of the backend, so
 * that it should be rewritten.
 */
internal interface CheckUpdateItems {

    /**
     * Whether the saved product differs from [freshFlyerGib].
     */
    fun canUpdateShoppingListItem(shoppingListItem: ShoppingListItem, freshFlyerGib: FlyerGibLight): Boolean

    /**
     * Whether the saved flyer list differs from [freshFlyer].
     */
    fun canUpdateShoppingList(shoppingList: ShoppingList, freshFlyer: Flyer): Boolean

    /**
     * Whether the saved retailer differs from [freshRetailer].
     */
    fun canUpdateRetailer(shoppingListRetailer: ShoppingListRetailer, freshRetailer: Retailer): Boolean
}
