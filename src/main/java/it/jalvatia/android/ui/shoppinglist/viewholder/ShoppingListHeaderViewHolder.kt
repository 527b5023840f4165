/*
 * Binds one header row of a shopping list in a RecyclerView, covering four header kinds: a
 * retailer, generic items, expired products and a viewer flyer. The caller invokes fill for each
 * bind; fill picks one of the bind helpers from the header's type and then attaches bin and share
 * click handlers. Retailer headers show the retailer's icon and name and make the header section
 * clickable; every other kind hides the icon container and shows a string resource as the title.
 * Tapping the bin opens a popup whose choices are forwarded to the listener.
 */
package it.jalvatia.android.ui.shoppinglist.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.R
import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.databinding.ItemShoppingListHeaderBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener
import it.jalvatia.android.ui.shoppinglist.model.HeaderType
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListHeader
import it.jalvatia.dataaccess.entity.shoppinglistretailer.ShoppingListRetailer
import java.util.Locale

class ShoppingListHeaderViewHolder(
        itemBinding: ItemShoppingListHeaderBinding,
        private val glide: RequestManager
) : RecyclerView.ViewHolder(itemBinding.root) {

    private val headerSection by lazy { itemBinding.headerSection }
    private val parentLayout by lazy { itemBinding.headerRetailerIcon.parentLayout }
    private val retailerIcon by lazy { itemBinding.headerRetailerIcon.icon }
    private val titleText by lazy { itemBinding.headerTitle }
    private val binIcon by lazy { itemBinding.headerBinIcon }
    private val shareIcon by lazy { itemBinding.headerShareIcon }

    /**
     * Builds a fresh popup anchored to the bin icon each time, so the delete-all title always
     * reflects the header it was opened from.
     */
    private fun showDeleteMenu(shoppingListHeader: ShoppingListHeader, shoppingListListener: ShoppingListListener) {
        val menu = PopupMenu(itemView.context, binIcon)
        menu.inflate(R.menu.menu_shopping_list_delete)

        val deleteAllMenu = menu.menu.findItem(R.id.action_delete_all) // to update title

        // Retailer headers insert the retailer name into the title format string using Locale.US;
        // all other kinds share one fixed title.
        deleteAllMenu.title = when (val headerType = shoppingListHeader.headerType) {
            is HeaderType.Retailer -> String.format(Locale.US,
                    itemView.context.getString(R.string.shopping_list_delete_all_offers_retailer), headerType.shoppingListRetailer.retailerName)
            is HeaderType.Generics, is HeaderType.ProductsExpired, is HeaderType.ViewerFlyer -> itemView.context.getString(R.string.shopping_list_delete_all_offers)
        }

        // Returning true marks the item as handled; any other menu id returns false.
        menu.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener when (it.itemId) {
                R.id.action_delete_all -> {
                    shoppingListListener.onClickDeleteList(shoppingListHeader)
                    true
                }
                R.id.action_delete_checked -> {
                    shoppingListListener.onClickDeleteCheckedProduct(shoppingListHeader)
                    true
                }
                else -> false
            }
        }

        menu.show()
    }

    /**
     * Because holders are recycled, every call resets visibility, title, clickability and both
     * click listeners, so no state from an earlier header remains.
     */
    fun fill(shoppingListHeader: ShoppingListHeader, shoppingListListener: ShoppingListListener) {
        when (val headerType = shoppingListHeader.headerType) {
            is HeaderType.Retailer -> bindRetailer(headerType.shoppingListRetailer, headerType.canRemove, headerType.canShare, shoppingListListener)
            is HeaderType.Generics -> bindGenerics(headerType.label, headerType.showBin, headerType.canShare)
            is HeaderType.ProductsExpired -> bindWithLabel(headerType.label, headerType.canRemove, false)
            is HeaderType.ViewerFlyer -> bindWithLabel(headerType.label, headerType.canRemove, headerType.canShare)
        }

        // The listener is attached even when the bin is GONE; a hidden view simply receives no
        // taps.
        binIcon.setOnClickListener { showDeleteMenu(shoppingListHeader, shoppingListListener) }
        shareIcon.setOnClickListener { shoppingListListener.onClickShareList(shoppingListHeader) }
    }

    /**
     * Shared by ProductsExpired, which always passes false for canShare, and by ViewerFlyer.
     */
    private fun bindWithLabel(@StringRes label: Int, canRemove: Boolean, canShare: Boolean) {
        // Hides the retailer icon container, which a previous retailer bind on this recycled
        // holder may have left visible.
        parentLayout.visibility = View.GONE
        binIcon.visibility = if (canRemove) View.VISIBLE else View.GONE
        shareIcon.visibility = if (canShare) View.VISIBLE else View.GONE
        titleText.text = titleText.context.getString(label)

        disableHeaderClick()
    }

    private fun bindGenerics(@StringRes label: Int, showBin: Boolean, canShare: Boolean) {
        parentLayout.visibility = View.GONE
        titleText.text = titleText.context.getString(label)
        binIcon.visibility = if (showBin) View.VISIBLE else View.GONE
        shareIcon.visibility = if (canShare) View.VISIBLE else View.GONE

        disableHeaderClick()
    }

    private fun bindRetailer(shoppingListRetailer: ShoppingListRetailer, canRemove: Boolean, canShare: Boolean, shoppingListListener: ShoppingListListener) {
        // The retailer is looked up by id from the repository singleton; the same object supplies
        // the image endpoint and is passed to onClickRetailer.
        val retailer = RetailersRepository.get().getRetailerById(shoppingListRetailer.retailerId)
        // While the image loads, Glide shows the placeholder drawable in the icon view.
        glide.load(DCApiHelper.getEndpointForRetailerImage(retailer))
                .placeholder(R.drawable.icon_siri_placeholder)
                .into(retailerIcon)

        binIcon.visibility = if (canRemove) View.VISIBLE else View.GONE
        shareIcon.visibility = if (canShare) View.VISIBLE else View.GONE
        // This must be set explicitly, since an earlier label bind on this holder may have hidden
        // the container.
        parentLayout.visibility = View.VISIBLE

        headerSection.apply {
            isClickable = true
            setOnClickListener { shoppingListListener.onClickRetailer(retailer) }
        }

        titleText.text = shoppingListRetailer.retailerName
    }

    /**
     * Undoes the isClickable = true that bindRetailer may have set on this recycled holder.
     */
    private fun disableHeaderClick() {
        headerSection.isClickable = false
    }
}
