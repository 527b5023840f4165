/*
 * Binds one saved-item cell of the retailer's shopping list grid. It loads the item's image, sends
 * a tap to the listener, and shows the quantity badge only for items of the counter type.
 */
package it.jalvatia.android.ui.search.retailerdetails.shoppinglist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemShoppinglistitemThumbnailBinding
import it.jalvatia.android.ui.search.retailerdetails.shoppinglist.ShoppingListByRetailerViewModel.ItemByRetailerType
import it.jalvatia.android.ui.search.retailerdetails.shoppinglist.ShoppingListByRetailerViewModel.ItemValue
import it.jalvatia.android.ui.search.retailerdetails.shoppinglist.ShoppingListByRetailerViewModel.TypeItemByRetailer

/**
 * A saved item of the retailer: its image, and how many times it was saved when more than once.
 */
class ShoppingListByRetailerItemViewHolder(
    private val binding: ItemShoppinglistitemThumbnailBinding,
    private val glide: RequestManager
) : RecyclerView.ViewHolder(binding.root) {

    fun fill(item: TypeItemByRetailer?, listener: ShoppingListByRetailerListener) {
        // A null item or the button cell leaves the holder untouched, so only ItemValue cells get
        // bound here.
        val itemValue = item as? ItemValue ?: return
        itemView.setOnClickListener { listener.onTapItem(itemValue) }
        glide.load(itemValue.shoppingListItem.imageUrl)
            .placeholder(R.drawable.icon_siri_placeholder)
            .into(binding.shoppinglistitemThumbnailImage)
        // The counter type is chosen when quantity is above 1, so quantity 3 shows "3". Quantity 1
        // hides the badge, and that must be set on every bind because a recycled holder may still
        // show an earlier badge.
        if (itemValue.itemType == ItemByRetailerType.ITEM_WITH_COUNTER) {
            binding.shoppinglistitemThumbnailCounter.text = itemValue.shoppingListItem.quantity.toString()
            binding.shoppinglistitemThumbnailCounter.visibility = View.VISIBLE
        } else {
            binding.shoppinglistitemThumbnailCounter.visibility = View.GONE
        }
    }
}
