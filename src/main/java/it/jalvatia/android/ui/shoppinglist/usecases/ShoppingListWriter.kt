package it.jalvatia.android.ui.shoppinglist.usecases

import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.dataaccess.AppRoomDatabase
import it.jalvatia.dataaccess.DataAccess
import it.jalvatia.dataaccess.entity.shoppinglist.ShoppingList
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem
import it.jalvatia.dataaccess.entity.shoppinglistretailer.ShoppingListRetailer
import java.util.Date

/**
 * Saves products to the shopping list of the current country and removes them, by product
 * (flyer gib) id. The retailer row and the flyer's list are made when missing; the retailer's
 * name and slug are left empty and filled in when the list screen refreshes the rows
 * (CheckUpdateItems.canUpdateRetailer).
 */
internal class ShoppingListWriter(
    private val database: () -> AppRoomDatabase = { DataAccess.db },
    private val countryCode: () -> String = { getCountryManager().countryCodeForCurrentCountry.orEmpty() }
) {

    /**
     * The flyer a product is saved under.
     */
    data class FlyerData(
        val retailerId: Int,
        val flyerId: Int,
        val flyerTitle: String?,
        val flyerStartDate: Date,
        val flyerEndDate: Date
    )

    fun isSaved(productId: String): Boolean =
        database().shoppingListItemDao().findItemsByFlyerGibId(productId).isNotEmpty()

    fun remove(productId: String) {
        database().shoppingListItemDao().deleteItemsByFlyerGibId(productId)
    }

    /**
     * Saves [item] in the list of [flyer]; its list id is set here.
     */
    fun save(flyer: FlyerData, item: (shoppingListId: Long) -> ShoppingListItem) {
        val db = database()
        db.runInTransaction(Runnable {
            val dao = db.shoppingListItemDao()
            val country = countryCode()
            val retailerRowId = dao.findRetailer(flyer.retailerId, country)?.id
                ?: dao.insertRetailer(
                    ShoppingListRetailer(
                        retailerId = flyer.retailerId,
                        retailerName = null,
                        retailerSlug = null,
                        countryCode = country
                    )
                )
            val listId = dao.findList(retailerRowId, flyer.flyerId)?.id
                ?: dao.insertList(
                    ShoppingList(
                        shoppingListRetailerId = retailerRowId,
                        flyerId = flyer.flyerId,
                        flyerName = flyer.flyerTitle,
                        flyerStartDate = flyer.flyerStartDate,
                        flyerEndDate = flyer.flyerEndDate
                    )
                )
            dao.insertItem(item(listId))
        })
    }
}
