package it.jalvatia.android.ui.shoppinglist.model

import androidx.annotation.StringRes
import it.jalvatia.dataaccess.entity.shoppinglistretailer.ShoppingListRetailer

/**
 * This class represents every type of header present into the shopping list fragment.
 */
sealed class HeaderType {

    /**
     * This header represents the header with retailer name and retailer filter logic.
     * @param shoppingListRetailer This is a [ShoppingListRetailer] which contains retailer information.
     * @param canRemove This boolean will be true if remove button has to be showed.
     * @param canShare This boolean will be true if share button has to be showed.
     */
    data class Retailer(
        val shoppingListRetailer: ShoppingListRetailer,
        val canRemove: Boolean,
        val canShare: Boolean
    ) : HeaderType()

    /**
     * This header represents the generic products header with the optional bin button.
     * @param label This represents string id of the label to show.
     * @param showBin This boolean will be true if bin button has to be showed.
     * @param canShare This boolean will be true if share button has to be showed.
     */
    data class Generics(@StringRes val label: Int, val showBin: Boolean, val canShare: Boolean) : HeaderType()

    /**
     * This header represents the header for products which belongs to a viewer that has been expired.
     * @param label This represents string id of the label to show.
     * @param canRemove This boolean will be true if remove button has to be showed.
     */
    data class ProductsExpired(@StringRes val label: Int, val canRemove: Boolean) : HeaderType()

    /**
     * This header represents class for viewer, with remove button.
     * @param label This represents string id of the label to show.
     * @param canRemove This boolean will be true if remove button has to be showed.
     * @param canShare This boolean will be true if share button has to be showed.
     * @param flyerID This param represents flyer id of the view of the products.
     */
    data class ViewerFlyer(@StringRes val label: Int, val canRemove: Boolean, val canShare: Boolean,
                           val flyerID: Int, val shoppingListRetailer: ShoppingListRetailer) : HeaderType()

}
