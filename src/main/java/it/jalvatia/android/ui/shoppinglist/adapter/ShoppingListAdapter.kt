/*
 * Turns a list of row models into RecyclerView rows. Each model's itemType gives the view type,
 * onCreateViewHolder maps that number back to an ItemViewType and inflates the matching binding,
 * and onBindViewHolder fills the holder by its class, casting the row model to the type that
 * holder expects. updateItems swaps in a new list through DiffUtil. A one-shot addItemGeneric
 * flag, set from outside before an update, links the diff and the bind. It makes the add row count
 * as a new row and, once that row is bound, gives it focus and tells the listener.
 */
package it.jalvatia.android.ui.shoppinglist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.databinding.ItemRetailerFilterListBinding
import it.jalvatia.android.databinding.ItemShoppingListEmptyStateGenericBinding
import it.jalvatia.android.databinding.ItemShoppingListEmptyStateProductsBinding
import it.jalvatia.android.databinding.ItemShoppingListFlyerHeaderBinding
import it.jalvatia.android.databinding.ItemShoppingListGenericProductBinding
import it.jalvatia.android.databinding.ItemShoppingListHeaderBinding
import it.jalvatia.android.databinding.ItemShoppingListProductListBinding
import it.jalvatia.android.databinding.ItemShoppingListSwitchBinding
import it.jalvatia.android.databinding.ItemShoppingListTotalFlyerSavingBinding
import it.jalvatia.android.databinding.ItemShoppingListTotalSavingBinding
import it.jalvatia.android.databinding.ItemShoppinglistitemButtonSeeAllBinding
import it.jalvatia.android.databinding.LeaveReviewBannerLayoutBinding
import it.jalvatia.android.databinding.SearchButtonLayoutBinding
import it.jalvatia.android.ui.leavereview.LeaveReviewBannerClickListener
import it.jalvatia.android.ui.leavereview.LeaveReviewBannerViewHolder
import it.jalvatia.android.ui.mainscreen.viewholder.listener.DetachListener
import it.jalvatia.android.ui.shoppinglist.ShoppingListSourceType
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListAddGenericProduct
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListFlyerHeader
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListFlyerTotalPrices
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListGenericProduct
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListHeader
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListProductList
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListRetailersFilter
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListSwitch
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListTotalPrices
import it.jalvatia.android.ui.shoppinglist.viewholder.ShoppingListButtonSeeAllViewHolder
import it.jalvatia.android.ui.shoppinglist.viewholder.ShoppingListFlyerHeaderViewHolder
import it.jalvatia.android.ui.shoppinglist.viewholder.ShoppingListGenericProductViewHolder
import it.jalvatia.android.ui.shoppinglist.viewholder.ShoppingListHeaderViewHolder
import it.jalvatia.android.ui.shoppinglist.viewholder.ShoppingListProductListViewHolder
import it.jalvatia.android.ui.shoppinglist.viewholder.ShoppingListRetailersFilterViewHolder
import it.jalvatia.android.ui.shoppinglist.viewholder.ShoppingListSearchButtonViewHolder
import it.jalvatia.android.ui.shoppinglist.viewholder.ShoppingListSwitchViewHolder
import it.jalvatia.android.ui.shoppinglist.viewholder.ShoppingListTotalFlyerSavingViewHolder
import it.jalvatia.android.ui.shoppinglist.viewholder.ShoppingListTotalSavingViewHolder
import it.jalvatia.android.ui.shoppinglist.viewholder.shoppinglistemptystateproduct.ShoppingListEmptyStateProductsViewHolder
import it.jalvatia.dataaccess.entity.shoppinglistgenericitem.ShoppingListGenericItem

/**
 * The rows of the shopping list page, one view type per [ItemViewType].
 */
class ShoppingListAdapter(
    private val fragmentManager: FragmentManager,
    private val listener: ShoppingListListener,
    private val leaveReviewBannerClickListener: LeaveReviewBannerClickListener,
    private val glide: RequestManager,
    private val sourceType: ShoppingListSourceType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * ShoppingListDecoration reads this list to look up row types. Only updateItems replaces it,
     * so it stays in step with the changes the adapter has been notified of.
     */
    var items: List<ShoppingListItemViewType> = emptyList()
        private set

    /** Set when the user adds a generic item, so the new empty row takes the focus once. */
    private var addItemGeneric = false

    /**
     * Must be called before updateItems for the flag to change the diff. The bind that consumes
     * the flag clears it again.
     */
    fun setAddItemGeneric(addItemGeneric: Boolean) {
        this.addItemGeneric = addItemGeneric
    }

    fun updateItems(newItems: List<ShoppingListItemViewType>) {
        // Rows match by view type alone, so DiffUtil may pair any two rows of the same type. For
        // example, old [HEADER, SWITCH] against new [SWITCH] pairs the two SWITCH rows and removes
        // the header. While the flag is set, the add row never matches, so it is removed and
        // inserted rather than moved.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size
            override fun getNewListSize() = newItems.size
            // After a save the add row is a new one: bound empty (not keeping the saved name), it takes the focus.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                items[oldItemPosition].itemType == newItems[newItemPosition].itemType &&
                    !(addItemGeneric && newItems[newItemPosition] is ShoppingListAddGenericProduct)
            // Uses the row models' equals. A row paired by type but unequal in content is rebound
            // in place.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                items[oldItemPosition] == newItems[newItemPosition]
        })
        // Assigned before the dispatch. The callbacks read items as the old list only inside
        // calculateDiff, and the binds that the dispatch triggers must read the new list.
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    /**
     * The enum's value is the view type number; onCreateViewHolder turns it back into the enum.
     */
    override fun getItemViewType(position: Int) = items[position].itemType.value

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // first throws if no entry carries this value, which cannot happen for numbers produced by
        // getItemViewType.
        return when (ItemViewType.values().first { it.value == viewType }) {
            // This is the only holder built with sourceType, so it can be set up differently for
            // the tab and for the viewer.
            ItemViewType.EMPTY_STATE_PRODUCTS -> ShoppingListEmptyStateProductsViewHolder(
                ItemShoppingListEmptyStateProductsBinding.inflate(inflater, parent, false), sourceType
            )
            ItemViewType.TOTAL_PRICES -> ShoppingListTotalSavingViewHolder(ItemShoppingListTotalSavingBinding.inflate(inflater, parent, false))
            ItemViewType.RETAILERS_FILTER -> ShoppingListRetailersFilterViewHolder(ItemRetailerFilterListBinding.inflate(inflater, parent, false))
            // The header and product-list holders both use the Glide request manager passed to the
            // adapter.
            ItemViewType.HEADER -> ShoppingListHeaderViewHolder(ItemShoppingListHeaderBinding.inflate(inflater, parent, false), glide)
            ItemViewType.FLYER_HEADER -> ShoppingListFlyerHeaderViewHolder(ItemShoppingListFlyerHeaderBinding.inflate(inflater, parent, false))
            ItemViewType.PRODUCT_LIST -> ShoppingListProductListViewHolder(ItemShoppingListProductListBinding.inflate(inflater, parent, false), glide)
            ItemViewType.TOTAL_FLYER_SAVINGS -> ShoppingListTotalFlyerSavingViewHolder(ItemShoppingListTotalFlyerSavingBinding.inflate(inflater, parent, false))
            // No branch in onBindViewHolder matches this holder, so its layout shows exactly as
            // inflated.
            ItemViewType.EMPTY_STATE_GENERIC_PRODUCTS -> EmptyStateGenericProductViewHolder(ItemShoppingListEmptyStateGenericBinding.inflate(inflater, parent, false))
            // The add row is an empty generic row: naming it saves a new item.
            ItemViewType.GENERIC_PRODUCT, ItemViewType.ADD_GENERIC_PRODUCT ->
                ShoppingListGenericProductViewHolder(ItemShoppingListGenericProductBinding.inflate(inflater, parent, false))
            ItemViewType.SWITCH -> ShoppingListSwitchViewHolder(ItemShoppingListSwitchBinding.inflate(inflater, parent, false))
            ItemViewType.BUTTON_SEE_ALL -> ShoppingListButtonSeeAllViewHolder(ItemShoppinglistitemButtonSeeAllBinding.inflate(inflater, parent, false))
            ItemViewType.SEARCH_BUTTON -> ShoppingListSearchButtonViewHolder(SearchButtonLayoutBinding.inflate(inflater, parent, false))
            ItemViewType.LEAVE_REVIEW -> LeaveReviewBannerViewHolder(LeaveReviewBannerLayoutBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Dispatch goes by the holder's class, not by the view type. A row model of the wrong type for
     * its holder fails the cast with a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ShoppingListEmptyStateProductsViewHolder -> holder.fill(fragmentManager)
            is ShoppingListTotalSavingViewHolder -> holder.fill(item as ShoppingListTotalPrices)
            is ShoppingListRetailersFilterViewHolder -> holder.fill(item as ShoppingListRetailersFilter, listener)
            is ShoppingListHeaderViewHolder -> holder.fill(item as ShoppingListHeader, listener)
            is ShoppingListFlyerHeaderViewHolder -> holder.fill(item as ShoppingListFlyerHeader, listener)
            is ShoppingListProductListViewHolder -> holder.fill(item as ShoppingListProductList, listener)
            is ShoppingListTotalFlyerSavingViewHolder -> holder.fill(item as ShoppingListFlyerTotalPrices)
            is ShoppingListGenericProductViewHolder -> if (item is ShoppingListGenericProduct) {
                holder.fill(item, listener)
            } else {
                // The add row has no model of its own, so it is bound to a fresh empty generic
                // item, which replaces any text left from an earlier bind.
                holder.fill(ShoppingListGenericProduct(ShoppingListGenericItem()), listener)
                // After a save the add row takes the focus again, for the next item.
                if (addItemGeneric) {
                    // Cleared before the focus call, so only the first add row bound after the
                    // flag is set gets focused.
                    addItemGeneric = false
                    holder.handleFocus(true)
                    // Called only on that one flagged bind, right after the focus is requested.
                    listener.onGenericItemAdd()
                }
            }
            is ShoppingListSwitchViewHolder -> holder.fill((item as ShoppingListSwitch).type, listener)
            is ShoppingListButtonSeeAllViewHolder -> holder.fill(listener)
            is ShoppingListSearchButtonViewHolder -> holder.fill(listener)
            is LeaveReviewBannerViewHolder -> holder.fill(leaveReviewBannerClickListener)
        }
    }

    /**
     * Needs no fill method, since its layout is static.
     */
    private class EmptyStateGenericProductViewHolder(binding: ItemShoppingListEmptyStateGenericBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holders that implement DetachListener are told when they leave the window; other holders are
     * left alone.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? DetachListener)?.onViewDetached()
    }
}
