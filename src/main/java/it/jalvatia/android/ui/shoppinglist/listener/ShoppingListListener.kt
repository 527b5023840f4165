/*
 * Callbacks that the shopping-list rows invoke on the screen. The adapter hands this one listener
 * to every holder whose fill takes it.
 */
package it.jalvatia.android.ui.shoppinglist.listener

import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListHeader
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListProduct
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListRetailerFilterType
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListType
import it.jalvatia.dataaccess.entity.shoppinglistgenericitem.ShoppingListGenericItem

/**
 * What the rows of the shopping list report back to the screen.
 */
interface ShoppingListListener {
    fun onTapButtonSearch()
    fun onTapButtonSeeAll()
    fun onTapFlyerHeader(flyerId: Int)
    fun onTapProduct(shoppingListProduct: ShoppingListProduct)
    fun onSwitch(enabledType: ShoppingListType)
    fun onTapProductCheckbox(isPreviousChecked: Boolean, itemId: Long)
    fun onProductQuantityChanged(quantity: Int, itemId: Long)
    fun onUpdateGenericItem(name: String, checked: Boolean, quantity: Int, itemId: Long, nameIsChanged: Boolean)
    fun saveGenericItem(shoppingListGenericItem: ShoppingListGenericItem)
    /**
     * The adapter calls this after a save, once the new add row has been bound and has requested
     * focus.
     */
    fun onGenericItemAdd()
    fun onClickRetailerToFilter(shoppingListRetailerType: ShoppingListRetailerFilterType)
    /**
     * The retailer passed here may be null.
     */
    fun onClickRetailer(retailer: Retailer?)
    fun onClickShareList(shoppingListHeader: ShoppingListHeader)
    fun onClickDeleteCheckedProduct(shoppingListHeader: ShoppingListHeader)
    fun onClickDeleteList(shoppingListHeader: ShoppingListHeader)
}
