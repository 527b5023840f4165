/*
 * Binds one shopping-list product to a RecyclerView row: fill writes the checkbox, image, discount
 * badge, name, prices and quantity, then sets listeners depending on whether the product is valid
 * or expired. Checked items are greyed and struck through, and the original price is struck
 * through whenever it is shown. S2S and flyer images go straight to Glide, while screenshot images
 * are loaded from a coroutine on an IO scope that switches to the main thread. That one job is
 * cancelled on each rebind and on detach, so a screenshot job from an earlier bind that has not
 * reached Glide starts no load.
 */
package it.jalvatia.android.ui.shoppinglist.viewholder

import android.graphics.Paint
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.melretec.core.Country

import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemShoppingListProductRowBinding
import it.jalvatia.android.ui.common.customviews.numberpicker.DvcNumberPicker
import it.jalvatia.android.ui.mainscreen.viewholder.listener.DetachListener
import it.jalvatia.android.ui.shoppinglist.listener.ShoppingListListener
import it.jalvatia.android.ui.shoppinglist.model.ProductValidType
import it.jalvatia.android.ui.shoppinglist.model.ShoppingListProduct
import it.jalvatia.android.ui.viewer.productdetails.util.getPriceWithPrefixAndSuffixIfNeeded
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.ext.tryToFormatByLocale
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItem
import it.jalvatia.dataaccess.entity.shoppinglistitem.ShoppingListItemType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShoppingListProductRowViewHolder(
    itemBinding: ItemShoppingListProductRowBinding,
    internal val glide: RequestManager,
    private val country: Country? = getCountryManager().currentCountry
) :
    RecyclerView.ViewHolder(itemBinding.root), DetachListener {

    /**
     * Views are looked up from the binding on first use; the lambdas capture the itemBinding
     * constructor parameter.
     */
    private val checkboxButton by lazy { itemBinding.checkbox }
    private val tapArea by lazy { itemBinding.productTapArea }
    private val productImage by lazy { itemBinding.productImageLayout.productImage }
    private val productPercentage by lazy { itemBinding.productImageLayout.itemProductPercentage }
    private val productName by lazy { itemBinding.productName }
    private val productDiscountedPrice by lazy { itemBinding.productDiscountedPrice }
    private val productOriginalPrice by lazy { itemBinding.productOriginalPrice }
    private val maskExpired by lazy { itemBinding.maskExpired }
    private val quantityPicker by lazy { itemBinding.quantityPicker }
    /**
     * Only the latest screenshot load is tracked here, so starting a new one must cancel the old
     * one first.
     */
    private var currentJob: Job? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later binds; the scope
     * itself is not cancelled here, only the jobs launched in it.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Disabling the tap area stops product taps on an expired row, even if a recycled row still
     * holds a click listener from a valid bind.
     */
    private fun showExpired() {
        maskExpired.visibility = View.VISIBLE
        tapArea.isEnabled = false
    }

    /**
     * Sends the checked state as captured at bind time, together with the item id; the view
     * argument is not used.
     */
    private fun handleCheckboxClick(listener: ShoppingListListener, item: ShoppingListProduct, view: View) {
        listener.onTapProductCheckbox(item.shoppingListItem.isChecked, item.shoppingListItem.id)
    }

    /**
     * Every view is rewritten on each bind because recycled rows keep their earlier text,
     * visibility and paint flags. Missing prices become 0.0, which both price binders treat as
     * absent and hide.
     */
    private fun bindItem(item: ShoppingListItem) {
        setCheckboxState(checkboxButton, item.isChecked)
        loadProductImage(productImage, item)
        bindPercentage(productPercentage, item.percentagePrice, item.isChecked)
        bindName(productName, item.name, item.isChecked)
        bindDiscountedPrice(
            productDiscountedPrice,
            item.discountedPrice ?: 0.0,
            item.discountedPricePrefix,
            item.discountedPriceSuffix,
            item.isChecked,
            country
        )
        bindOriginalPrice(
            productOriginalPrice,
            item.originalPrice ?: 0.0,
            item.currencySymbol,
            country
        )
        quantityPicker.setQuantityValue(item.quantity)
    }

    private fun setCheckboxState(checkboxButton: ImageButton, checked: Boolean) {
        if (checked) {
            checkboxButton.setImageResource(R.drawable.icon_checkbox_on)
        } else {
            checkboxButton.setImageResource(R.drawable.icon_checkbox_off)
        }
    }

    /**
     * Shows the discounted price only when it is positive and the formatted text with prefix and
     * suffix is non-empty; otherwise the view is hidden.
     */
    private fun bindDiscountedPrice(
        textView: TextView,
        discountedPrice: Double,
        prefix: String?,
        suffix: String?,
        checked: Boolean,
        country: Country?
    ) {
        if (discountedPrice > 0.0) {
            if (checked) {
                textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_medium_dark_t1_a100))
                // OR-ing in or masking out only the strike-through bit keeps the other paint
                // flags, such as antialiasing, unchanged.
                textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_t1_a100))
                textView.paintFlags =
                    (textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv())
            }
            val priceWithPrefixAndSuffixIfNeeded =
                getPriceWithPrefixAndSuffixIfNeeded(discountedPrice.tryToFormatByLocale(country), prefix, suffix)
            if (!priceWithPrefixAndSuffixIfNeeded.isNullOrEmpty()) {
                textView.text = priceWithPrefixAndSuffixIfNeeded
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * Cancelling first means a recycled row can no longer receive a screenshot job started for its
     * previous item. Item types other than the three listed leave the image view as it was.
     */
    private fun loadProductImage(imageView: ImageView, shoppingListItem: ShoppingListItem) {
        currentJob?.cancel()
        when (shoppingListItem.itemType) {
            // S2S and flyer images are fitted inside the view and requested directly on the
            // calling thread.
            ShoppingListItemType.S2S, ShoppingListItemType.FLYER_GIB -> {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                glide.load(shoppingListItem.imageUrl)
                    .placeholder(R.drawable.flyer_gib_placeholder)
                    .error(R.drawable.flyer_gib_placeholder)
                    .into(imageView)
            }
            // Screenshot images are cropped to fill the view and loaded through a launched
            // coroutine.
            ShoppingListItemType.SCREENSHOT -> {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                currentJob?.cancel()
                currentJob = scope.launch {
                    // A null image URL ends the coroutine with nothing loaded, leaving whatever
                    // the view already showed.
                    val imagePath = shoppingListItem.imageUrl ?: return@launch
                    // Glide has to be driven from the main thread
                    withContext(Dispatchers.Main) {
                        // The loader uses this holder's glide, so the load gets the same
                        // placeholder and error drawable as the flyer branch.
                        ImagePathLoader(this@ShoppingListProductRowViewHolder, imageView)(imagePath)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Undoes any expired state a recycled row may carry: hides the mask, enables the tap area and
     * sets tap and picker listeners that capture the current product.
     */
    private fun setUpListenerOnValidProduct(
        shoppingListProduct: ShoppingListProduct,
        shoppingListListener: ShoppingListListener
    ) {
        maskExpired.visibility = View.GONE
        tapArea.isEnabled = true
        tapArea.setOnClickListener {
            handleProductTap(shoppingListListener, shoppingListProduct, it)
        }
        quantityPicker.setNumberPickerListener(
            ValidProductPickerListener(shoppingListListener, shoppingListProduct)
        )
    }

    /**
     * Forwards the whole product; the view argument is not used.
     */
    private fun handleProductTap(listener: ShoppingListListener, item: ShoppingListProduct, view: View) {
        listener.onTapProduct(item)
    }

    /**
     * A null or blank name hides the view; otherwise checked rows get grey struck-through text and
     * unchecked rows get dark text with the strike cleared.
     */
    private fun bindName(textView: TextView, name: String?, checked: Boolean) {
        if (name.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            if (checked) {
                textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_medium_dark_t1_a100))
                textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_dark_t1_a100))
                textView.paintFlags =
                    (textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv())
            }
            textView.text = name
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * Shown only when the price is positive, a currency symbol exists and formatting succeeds; the
     * currency is not written into the text. The strike-through is set here and never cleared.
     */
    private fun bindOriginalPrice(textView: TextView, originalPrice: Double, currency: String?, country: Country?) {
        if (originalPrice > 0.0 && currency != null) {
            val formattedPrice = originalPrice.tryToFormatByLocale(country)
            if (formattedPrice != null) {
                textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                textView.text = formattedPrice
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * When checked, the badge takes the medium-dark background and struck text; when unchecked, it
     * gets the normal background and the strike is cleared.
     */
    private fun bindPercentage(textView: TextView, percentageText: String?, checked: Boolean) {
        if (percentageText.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            if (checked) {
                textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                textView.setBackgroundResource(R.drawable.product_percentage_flag_medium_dark_color)
            } else {
                textView.paintFlags = textView.paintFlags and (Paint.STRIKE_THRU_TEXT_FLAG.inv())
                textView.setBackgroundResource(R.drawable.product_percentage_flag)
            }
            textView.text = percentageText
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * Binds data before listeners. Valid products show the picker and get tap and picker
     * listeners, while expired ones hide the picker and show the mask. Any other valid type
     * changes neither, so those views keep the state left by the previous bind.
     */
    fun fill(shoppingListProduct: ShoppingListProduct, shoppingListListener: ShoppingListListener) {
        bindItem(shoppingListProduct.shoppingListItem)
        // The checkbox listener is set for every validity type, including expired products.
        checkboxButton.setOnClickListener {
            handleCheckboxClick(shoppingListListener, shoppingListProduct, it)
        }
        when (shoppingListProduct.productValidType) {
            ProductValidType.PRODUCT_VALID -> {
                quantityPicker.visibility = View.VISIBLE
                maskExpired.visibility = View.GONE
                setUpListenerOnValidProduct(shoppingListProduct, shoppingListListener)
            }
            ProductValidType.PRODUCT_EXPIRED -> {
                quantityPicker.visibility = View.GONE
                maskExpired.visibility = View.VISIBLE
                showExpired()
            }
            else -> Unit
        }
    }

    /**
     * Cancels only the pending screenshot job; a Glide request that job has already started is not
     * cancelled here.
     */
    override fun onViewDetached() {
        currentJob?.cancel()
    }
}
