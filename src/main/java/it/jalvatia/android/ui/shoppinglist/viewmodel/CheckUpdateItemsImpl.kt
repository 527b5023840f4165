/*
 * Decides whether stored shopping list data differs from freshly fetched flyer, gib or retailer
 * data, so that an update is worth making. Each check first requires the fresh data to be usable:
 * a non-blank title or name, plus dates or a slug where relevant. If the fresh data is not usable,
 * the check returns false rather than overwrite the stored values. Usable data is then compared
 * field by field with `!=`, and any single difference yields true. The class keeps no state, so
 * the checks can be called in any order.
 */
package it.jalvatia.android.ui.shoppinglist.viewmodel

import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.viewer.productdetails.model.FlyerGibLight
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.dataaccess.entity.shoppinglist.ShoppingList
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemType
import it.jalvatia.dataaccess.entity.shoppinglistretailer.ShoppingListRetailer

internal class CheckUpdateItemsImpl : CheckUpdateItems {

    /**
     * @see [CheckUpdateItems.canUpdateShoppingListItem].
     */
    override fun canUpdateShoppingListItem(
        shoppingListItem: ShoppingListItem,
        freshFlyerGib: FlyerGibLight
    ): Boolean = when (shoppingListItem.itemType) {
        // Only FLYER_GIB and S2S items are compared; every other item type returns false.
        ShoppingListItemType.FLYER_GIB -> {
            isFlyerGibChanged(shoppingListItem, freshFlyerGib)
        }
        ShoppingListItemType.S2S -> {
            isS2SChanged(shoppingListItem, freshFlyerGib)
        }
        else -> false
    }

    /**
     * Prices are compared with the digits of the fresh price objects. A null startingPrice or
     * price gives null, so a stored non-null price counts as changed. A blank fresh title such as
     * "  " gives false even when the prices differ.
     */
    private fun isFlyerGibChanged(shoppingListItem: ShoppingListItem, freshFlyerGib: FlyerGibLight) =
        freshFlyerGib.title
            ?.takeIf { it.isNotBlank() }
            ?.let {
                shoppingListItem.name != freshFlyerGib.title ||
                    shoppingListItem.originalPrice != freshFlyerGib.startingPrice?.digits ||
                    shoppingListItem.discountedPrice != freshFlyerGib.price?.digits ||
                    shoppingListItem.percentagePrice != freshFlyerGib.sale ||
                    shoppingListItem.imageUrl != freshFlyerGib.gibCoverImages?.imageUrl ||
                    shoppingListItem.discountedPricePrefix != freshFlyerGib.pricePrefix ||
                    shoppingListItem.discountedPriceSuffix != freshFlyerGib.priceSuffix
            } ?: false

    /**
     * An S2S item counts as changed when any gib field differs or when its landingUrl differs from
     * the fresh publicationUrl.
     */
    private fun isS2SChanged(shoppingListItem: ShoppingListItem, freshFlyerGib: FlyerGibLight) =
        freshFlyerGib.title
            ?.takeIf { it.isNotBlank() }
            ?.let {
                isFlyerGibChanged(shoppingListItem, freshFlyerGib) ||
                    shoppingListItem.landingUrl != freshFlyerGib.publicationUrl
            } ?: false
    /**
     * @see [CheckUpdateItems.canUpdateShoppingList].
     */
    override fun canUpdateShoppingList(shoppingList: ShoppingList, freshFlyer: Flyer): Boolean =
        freshFlyer.title
            ?.takeIf { it.isNotBlank() }
            ?.takeIf { freshFlyer.startDate != null && freshFlyer.endDate != null }
            ?.let {
                // This is reached only when both fresh dates are non-null. For example, the same
                // title with a new end date returns true.
                shoppingList.flyerName != freshFlyer.title ||
                    shoppingList.flyerStartDate != freshFlyer.startDate ||
                    shoppingList.flyerEndDate != freshFlyer.endDate
            } ?: false

    /**
     * @see [CheckUpdateItems.canUpdateRetailer].
     */
    override fun canUpdateRetailer(shoppingListRetailer: ShoppingListRetailer, freshRetailer: Retailer): Boolean =
        freshRetailer.name
            ?.takeIf { it.isNotBlank() }
            ?.takeIf { freshRetailer.slug?.isNotBlank() ?: false }
            ?.let {
                // A null or blank fresh slug returns false, even if the name changed.
                shoppingListRetailer.retailerName != freshRetailer.name ||
                    shoppingListRetailer.retailerSlug != freshRetailer.slug
            } ?: false
}
