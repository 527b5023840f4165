/*
 * fill resets the checkbox icon, image scale and source, name strike-through and expiry mask from
 * one ShoppingListProduct. Taps on the checkbox and on a valid product are forwarded to
 * ShoppingListListener, which decides what changes. Views come from the binding lazily.
 */
package it.jalvatia.android.ui.shoppinglist.viewholder

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemShoppingListProductGridBinding
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener
import it.jalvatia.android.ui.shoppinglist.model.ProductValidType
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListProduct
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemType

/**
 * A product as a grid cell: image, name and checkbox. Every bind sets each state again, because a
 * recycled holder keeps the previous product's.
 */
class ShoppingListProductGridViewHolder(
    binding: ItemShoppingListProductGridBinding,
    private val glideRequestManager: RequestManager
) : RecyclerView.ViewHolder(binding.root) {

    private val checkboxButton by lazy { binding.checkbox }
    private val tapArea by lazy { binding.productTapArea }
    private val productImage by lazy { binding.productImage }
    private val productName by lazy { binding.productName }
    private val maskExpired by lazy { binding.maskExpired }

    fun fill(item: ShoppingListProduct, listener: ShoppingListListener) {
        val shoppingListItem = item.shoppingListItem
        // The icon shows only the stored state. The screen updates after the listener changes the
        // item and the row is bound again.
        checkboxButton.setImageResource(
            if (shoppingListItem.isChecked) R.drawable.icon_checkbox_on else R.drawable.icon_checkbox_off
        )
        // Passes the current checked state, not the new one, as the row layout does.
        checkboxButton.setOnClickListener {
            listener.onTapProductCheckbox(shoppingListItem.isChecked, shoppingListItem.id)
        }

        // Screenshot items are cropped to fill the cell, while other images are scaled to fit
        // whole inside it.
        productImage.scaleType = if (shoppingListItem.itemType == ShoppingListItemType.SCREENSHOT) {
            android.widget.ImageView.ScaleType.CENTER_CROP
        } else {
            android.widget.ImageView.ScaleType.FIT_CENTER
        }
        // The same placeholder drawable is shown while loading and when the load fails.
        glideRequestManager.load(shoppingListItem.imageUrl)
            .placeholder(R.drawable.flyer_gib_placeholder)
            .error(R.drawable.flyer_gib_placeholder)
            .into(productImage)

        productName.text = shoppingListItem.name.orEmpty()
        // Only the strike-through bit changes and other paint flags are kept.
        // STRIKE_THRU_TEXT_FLAG is 16, so checked flags 1 become 17, and unchecked flags 17 become
        // 1.
        productName.paintFlags = if (shoppingListItem.isChecked) {
            productName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            productName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

        when (item.productValidType) {
            ProductValidType.PRODUCT_VALID -> {
                maskExpired.visibility = View.GONE
                tapArea.isEnabled = true
                tapArea.setOnClickListener { listener.onTapProduct(item) }
            }
            // A disabled tap area ignores taps, so a click listener left by an earlier valid bind
            // is not triggered.
            ProductValidType.PRODUCT_EXPIRED -> {
                maskExpired.visibility = View.VISIBLE
                tapArea.isEnabled = false
            }
        }
    }
}
