/*
 * Shows a product's expiration date as a localized month-and-day string inside the
 * product_details_flyer_expires text. The formatter is built once, when the holder is created, and
 * every fill() reuses it.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewholder

import android.text.format.DateFormat
import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.R
import it.jalvatia.android.databinding.ItemProductDetailExpirationBinding
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem
import java.text.SimpleDateFormat
import java.util.Locale

class ProductDetailsExpirationViewHolder(itemBinding: ItemProductDetailExpirationBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    private val expirationView by lazy { itemBinding.productDetailsExpiration }
    private val dateFormat = createDateFormat()

    private fun createDateFormat(): SimpleDateFormat {
        val locale = Locale.getDefault()
        // The skeleton MMd asks for month and day with no year, and Android picks the order and
        // separators for the locale. The locale is read only once per holder.
        val datePattern = DateFormat.getBestDateTimePattern(locale, "MMd")
        return SimpleDateFormat(datePattern, locale)
    }

    fun fill(configuration: ProductDetailItem.Expiration) {
        expirationView.text =
            expirationView.context.getString(
                R.string.product_details_flyer_expires,
                dateFormat.format(configuration.expirationDate)
            )
    }
}
