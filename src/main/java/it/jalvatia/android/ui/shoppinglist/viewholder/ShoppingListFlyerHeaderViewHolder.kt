package it.jalvatia.android.ui.shoppinglist.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemShoppingListFlyerHeaderBinding
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListFlyerHeader
import it.jalvatia.android.utils.getDaysUntilExpire

/**
 * The flyer a group of products comes from: its name, how long it is valid and the nearest store
 * when one is known. Tapping it opens the flyer.
 */
class ShoppingListFlyerHeaderViewHolder(itemBinding: ItemShoppingListFlyerHeaderBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    private val flyerTitle by lazy { itemBinding.flyerTitle }
    private val flyerExpiration by lazy { itemBinding.flyerExpiration }
    private val storeInfo by lazy { itemBinding.storeInfo }

    fun fill(flyerHeader: ShoppingListFlyerHeader, shoppingListListener: ShoppingListListener) {
        val shoppingList = flyerHeader.shoppingList
        flyerTitle.text = shoppingList.flyerName.orEmpty()

        val days = getDaysUntilExpire(shoppingList.flyerEndDate)
        flyerExpiration.text = if (days <= 0) {
            itemView.context.getString(R.string.shopping_list_flyer_expires_today)
        } else {
            itemView.resources.getQuantityString(R.plurals.shopping_list_flyer_expires_in_days, days, days)
        }

        // Without a store the line is hidden, so a recycled row never shows another flyer's store.
        val store = flyerHeader.store
        val storeText = store?.let { listOfNotNull(it.name, it.address, it.city).filter { part -> part.isNotBlank() }.joinToString(", ") }
        if (storeText.isNullOrBlank()) {
            storeInfo.visibility = View.GONE
        } else {
            storeInfo.text = storeText
            storeInfo.visibility = View.VISIBLE
        }

        itemView.setOnClickListener { shoppingListListener.onTapFlyerHeader(shoppingList.flyerId) }
    }
}
